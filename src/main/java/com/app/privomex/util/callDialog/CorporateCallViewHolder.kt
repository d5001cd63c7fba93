package com.app.foodmandu.util.callDialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

/** One support number of the call dialog. */
class CorporateCallViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val phoneView: TextView = view.findViewById(R.id.tv_phone_number)
}
