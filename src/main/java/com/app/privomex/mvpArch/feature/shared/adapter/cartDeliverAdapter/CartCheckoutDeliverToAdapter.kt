/*
 * Lists the address rows followed by exactly one trailing tile, so the item count is items.size +
 * 1 and the view type depends on whether the position falls inside items. Address rows bind
 * through CartDeliverToViewHolder with a selected flag, computed by comparing the position against
 * selectedPosition. The trailing tile uses a bare holder whose click reports its own position to
 * the fragment. selectedPosition is only read here, so rows reflect a change to it only after they
 * are re-bound.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.dispatch.DispatchClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH.CartDeliverToViewHolder
/**
 * The checkout's delivery addresses, then an "add an address" tile. Picking an address selects it
 * for the checkout (DispatchClickListener kind 5); its edit button and the tile go to [fragment]
 * (DeliverToAddressClickListener, DeliverToPositionClickListener).
 */
class CartCheckoutDeliverToAdapter(
    @JvmField val fragment: CartCheckoutFragment,
    @JvmField val items: List<UserAddressDetail>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The picked row; null or -1 when none is picked. */
    @JvmField
    var selectedPosition: Int? = null

    private class AddHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Example: with 2 addresses, positions 0 and 1 are addresses and position 2 is the add tile;
     * with no addresses, position 0 alone is the tile.
     */
    override fun getItemViewType(position: Int): Int = if (position < items.size) TYPE_ADDRESS else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ADDRESS) {
            CartDeliverToViewHolder(inflater.inflate(R.layout.item_deliver_to, parent, false))
        } else {
            AddHolder(inflater.inflate(R.layout.item_deliver_to_add, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branching on the holder's class works because onCreateViewHolder makes a
        // CartDeliverToViewHolder only for TYPE_ADDRESS.
        if (holder is CartDeliverToViewHolder) {
            val address = items[position]
            // A null or -1 selectedPosition never equals a real position, so no row is marked as
            // picked.
            holder.bind(address, position == selectedPosition)
            holder.itemView.setOnClickListener(DispatchClickListener(holder, 5, this, address))
            holder.edit.setOnClickListener(DeliverToAddressClickListener(fragment, address, 0))
        } else {
            // The tile's position is always items.size, which lets the receiver tell it apart from
            // an address row.
            holder.itemView.setOnClickListener(DeliverToPositionClickListener(fragment, position, 0))
        }
    }

    /**
     * The extra 1 is the add tile, so an empty address list still shows one row.
     */
    override fun getItemCount(): Int = items.size + 1

    private companion object {
        const val TYPE_ADDRESS = 0
        const val TYPE_ADD = 1
    }
}
