/*
 * Shows each label as a row with its name and a check icon, visible only on the row at
 * selectedPosition. Every bind also gives the row a ClickDispatcher built from the holder and this
 * adapter.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryList.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ClickDispatcher
import com.app.foodmandu.R

/** A single-choice list of labels (the filter's order statuses); tapping a row selects it (ClickDispatcher 9). */
class OrderHistoryFilterAdapter(private val labels: List<String>) : RecyclerView.Adapter<OrderHistoryFilterAdapter.OrderHistoryFilterHolder>() {
    /**
     * Starts at 0, so the first label is checked until it changes; a value outside the labels'
     * indices leaves every row unchecked.
     */
    @JvmField
    var selectedPosition = 0

    override fun getItemCount(): Int = labels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHistoryFilterHolder =
        OrderHistoryFilterHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_history_filter, parent, false))

    override fun onBindViewHolder(holder: OrderHistoryFilterHolder, position: Int) {
        holder.tvName.text = labels[position]
        // INVISIBLE keeps the icon's space, so names line up whether checked or not.
        holder.ivCheck.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        // Set on every bind, since a recycled holder can show another position.
        holder.itemView.setOnClickListener(ClickDispatcher(holder, this, 9))
    }

    class OrderHistoryFilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById<View>(R.id.tvFilterName) as TextView
        val ivCheck: ImageView = itemView.findViewById<View>(R.id.ivFilterCheck) as ImageView
    }
}
