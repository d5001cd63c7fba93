/*
 * Shows one row per saved address with no extra tile, so positions map directly onto items. Each
 * bind marks the row whose position equals selectedPosition. It also installs fresh listeners on
 * the row and on its edit button, and the edit listener wraps the same listener object.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.dispatch.DispatchClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.mvpArch.feature.shared.listeners.OnCartDeliverToListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH.CartDeliverToViewHolder
/**
 * The saved addresses to deliver to. Tapping one picks it (DispatchClickListener kind 6); its edit
 * button goes to [listener] (DeliverToAddressClickListener).
 */
class CartDeliverToAdapter(
    @JvmField val items: List<UserAddressDetail>,
    private val listener: OnCartDeliverToListener
) : RecyclerView.Adapter<CartDeliverToViewHolder>() {

    /** The picked row; null when none is picked. */
    @JvmField
    var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartDeliverToViewHolder =
        CartDeliverToViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_deliver_to, parent, false))

    override fun onBindViewHolder(holder: CartDeliverToViewHolder, position: Int) {
        val address = items[position]
        // A null selectedPosition matches no row, so nothing is highlighted until it is set and
        // the rows are re-bound.
        holder.bind(address, position == selectedPosition)
        holder.itemView.setOnClickListener(DispatchClickListener(holder, 6, this, address))
        // DeliverToAddressClickListener casts the listener to MasterFragmentNew in its
        // constructor, so this bind throws if the listener is not one.
        holder.edit.setOnClickListener(DeliverToAddressClickListener(listener, address, 0))
    }

    override fun getItemCount(): Int = items.size
}
