/*
 * Shows the delivery dates as rows built from item_schedule_option. The row whose position equals
 * selectedPosition is drawn selected, and each row's click goes to a ClickDispatcher given this
 * adapter, that row's holder and kind 12 for times versus 11 here.
 */
package com.app.foodmandu.mvpArch.feature.cart.deliveryDateTime

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.deliveryDateTime.AvailableDate
import com.app.foodmandu.model.listener.OnItemClickListener

/** The delivery dates; picking an available one goes to [listener] and marks it (ClickDispatcher kind 11). */
class DeliveryDateAdapter(
    @JvmField val dates: List<AvailableDate>?,
    @JvmField val listener: OnItemClickListener?
) : RecyclerView.Adapter<DeliveryDateViewHolder>() {

    /**
     * Starts at 0, so the first date is drawn selected before any pick; a null or empty dates list
     * shows no rows at all.
     */
    @JvmField
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryDateViewHolder =
        DeliveryDateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_option, parent, false))

    override fun onBindViewHolder(holder: DeliveryDateViewHolder, position: Int) {
        holder.name.text = dates?.get(position)?.name
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener(ClickDispatcher(this, holder, 11))
    }

    override fun getItemCount(): Int = dates?.size ?: 0
}
