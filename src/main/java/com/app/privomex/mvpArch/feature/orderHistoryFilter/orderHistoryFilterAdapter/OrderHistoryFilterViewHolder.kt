package com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

/** A row of the filter's vendor list: the name and a tick when selected. */
class OrderHistoryFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvName: TextView = itemView.findViewById<View>(R.id.tvFilterName) as TextView
    val ivCheck: ImageView = itemView.findViewById<View>(R.id.ivFilterCheck) as ImageView
}
