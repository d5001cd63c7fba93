/*
 * Reuses the cart-line layout and CartItemViewHolder for display only. bind fills in the text,
 * then the quantity and remove buttons are hidden on every bind, and the row's only action is a
 * tap.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.DispatchClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.listener.OnItemClickListener

/** Cart lines shown for picking only (no buttons); a tap goes to [itemClickListener] (DispatchClickListener kind 0). */
class CartItemAdapterNew(
    private val foods: List<Food>,
    @JvmField val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<CartItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder =
        CartItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_item, parent, false))

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        holder.bind(foods[position])
        // bind itself never touches these buttons, so they are hidden here on every bind to keep a
        // recycled holder from showing them.
        holder.minus.visibility = View.GONE
        holder.plus.visibility = View.GONE
        holder.delete.visibility = View.GONE
        // The note icon can still appear through bind when a line has a note, but no click
        // listener is set on it here.
        holder.itemView.setOnClickListener(DispatchClickListener(this, holder, 0))
    }

    override fun getItemCount(): Int = foods.size
}
