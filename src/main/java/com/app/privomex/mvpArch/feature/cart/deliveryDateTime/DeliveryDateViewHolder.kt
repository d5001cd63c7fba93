/*
 * Holds one delivery date row and its tv_schedule_option TextView, which the adapter fills with
 * the date's name.
 */
package com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

/** One delivery date. */
class DeliveryDateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.tv_schedule_option)
}
