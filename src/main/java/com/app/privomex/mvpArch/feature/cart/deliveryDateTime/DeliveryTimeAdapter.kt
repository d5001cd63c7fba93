/*
 * Shows the delivery time slots as rows of item_schedule_option, the same layout the dates use.
 * The row at selectedPosition is drawn selected, and each row's click goes to a ClickDispatcher
 * given this adapter, the row's holder and kind 12.
 */
package com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.deliveryDateTime.TimeSlot
import com.app.foodmandu.model.listener.OnItemClickListener

/** The delivery time slots; picking an available one goes to [listener] and marks it (ClickDispatcher kind 12). */
class DeliveryTimeAdapter(
    @JvmField val timeSlots: List<TimeSlot>?,
    @JvmField val listener: OnItemClickListener?
) : RecyclerView.Adapter<DeliveryTimeViewHolder>() {

    /**
     * Starts at 0, so the first slot shows as selected before any pick; a null timeSlots list
     * gives zero rows.
     */
    @JvmField
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryTimeViewHolder =
        DeliveryTimeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_option, parent, false))

    override fun onBindViewHolder(holder: DeliveryTimeViewHolder, position: Int) {
        holder.name.text = timeSlots?.get(position)?.name
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener(ClickDispatcher(this, holder, 12))
    }

    override fun getItemCount(): Int = timeSlots?.size ?: 0
}
