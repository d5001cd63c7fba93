/*
 * Shows a running order as one formatted line and passes taps to a dispatcher built from the
 * holder and the order.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.DispatchClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.util.ClickCallback

/** A running order on the home screen; a tap hands its order id to [onOrderClick]. */
class ActiveOrderViewHolder(view: View, @JvmField val onOrderClick: ClickCallback) : RecyclerView.ViewHolder(view) {
    private val orderView: TextView = view.findViewById(R.id.tv_active_order)

    fun bind(order: ActiveOrdersItem) {
        // A null order id or status becomes an empty string before both are formatted into
        // active_order_title.
        orderView.text = itemView.context.getString(R.string.active_order_title, order.orderId ?: "", order.status ?: "")
        // The listener is replaced on each bind, so a recycled holder reports the order it now
        // shows.
        itemView.setOnClickListener(DispatchClickListener(this, order, 5))
    }
}
