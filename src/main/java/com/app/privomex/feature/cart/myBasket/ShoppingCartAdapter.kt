/*
 * Lists the saved baskets, one row per vendor, showing the logo, name, address, total price with
 * item count, and delivery hour. When attached to a RecyclerView, it builds an ItemTouchHelper
 * over SimpleItemTouchHelperCallback with swipeDirection 0 and passes itself as the
 * ItemTouchHelperAdapter for moves and dismissals. A dismissal asks for confirmation. It then
 * deletes the basket locally, and on the server when Util.useServerCart() holds, before removing
 * the row. Tapping a row opens CartActivity for that basket's restaurant.
 */
package com.app.foodmandu.feature.cart.myBasket

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.activeandroid.Model
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.cart.util.ItemTouchHelperAdapter
import com.app.foodmandu.feature.cart.util.SimpleItemTouchHelperCallback
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.util.ImageLoadUtil
import com.app.foodmandu.util.Util
import java.util.Collections

class ShoppingCartAdapter(val context: Context, private val carts: ArrayList<ShoppingCart>) :
    RecyclerView.Adapter<ShoppingCartAdapter.ShoppingCartViewHolder>(), ItemTouchHelperAdapter {
    /**
     * Set from outside; while it is null, row taps do nothing and dismissals skip the server
     * delete.
     */
    var fragment: ShoppingCartFragment? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCartViewHolder {
        val layintf: LayoutInflater = LayoutInflater.from(context)
        val view: View = layintf.inflate(R.layout.item_basket_cart, parent, false)
        return ShoppingCartViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The list is kept so clearDragState can find a row's view and run this setup again.
        this.recyclerView = recyclerView
        val callback: SimpleItemTouchHelperCallback = SimpleItemTouchHelperCallback(this, context)
        callback.swipeDirection = 0
        this.itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(this.recyclerView!!)
    }

    override fun onBindViewHolder(holder: ShoppingCartViewHolder, position: Int) {

        ImageLoadUtil.loadImage(carts[position]?.vendorLogo, holder.logoView,
            R.drawable.ic_crocodile_transparent)

        holder.vendorNameView.text = carts[position]?.vendorName

        holder.vendorAddressView.text = if (carts[position]?.vendorAddress != null)
            carts[position]?.vendorAddress else ""

        val quantityCount: Int? = carts[position]?.itemCount

        // Example: totalPrice 12.5 with itemCount 3 gives the currency string, then 12.50 (3
        // items). A count of 1, 0 or null uses item instead, and a null count prints as null.
        holder.priceView.text = context.getString(R.string.text_currency) +
                String.format("%.2f", carts[position]?.totalPrice) + " (" + quantityCount +
                if ((quantityCount ?: 0) > 1) " items)" else " item)"

        holder.deliveryHourView.text = context.getString(R.string.delivery_hour_msg)+carts[position]!!.deliveryHour

    }

    override fun getItemCount(): Int = carts.size

    /**
     * Moves the row by swapping neighbours one step at a time, so the rows in between each shift
     * by one. For example, a move from 1 to 3 swaps (1,2) and then (2,3), so the old row 1 ends at
     * 3 and the old rows 2 and 3 end at 1 and 2.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(carts, i, i + 1)
            }
        } else {
            // Moving up walks from fromPosition down to toPosition + 1, swapping each row with the
            // one above it.
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(carts, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemDismiss(position: Int) {
        // The lambda runs only when the dialog is confirmed, so the list stays unchanged until
        // then.
        Util.showConfirmationDialog(
            context,
            "Are you sure you want to delete this basket?",
            { dialog: DialogInterface, which: Int ->
                CartSqlite.deleteShoppingCart(carts[position]?.getmRestaurantId().orEmpty())
                // The server delete needs a non-null shoppingCartId and is skipped otherwise.
                if (Util.useServerCart()) carts[position]?.shoppingCartId?.let { fragment?.presenter?.deleteCarts(it.toString()) }
                // Removal comes after both deletes, because they read carts[position]; removing
                // first would make them act on the next basket.
                carts.removeAt(position)
                notifyItemRemoved(position)
            })
    }

    /**
     * Restores full opacity on the row, then rebuilds the touch handling by detaching the old
     * helper and running onAttachedToRecyclerView again, which creates a fresh callback and
     * helper. The adapter must already be attached, because both fields are non-null asserted.
     */
    fun clearDragState(position: Int) {
        recyclerView!!.findViewHolderForAdapterPosition(position)?.itemView?.alpha = 1f
        itemTouchHelper!!.attachToRecyclerView(null)
        onAttachedToRecyclerView(recyclerView!!)
    }

    companion object

    interface OnShoppingCartSelectedListener

    inner class ShoppingCartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val vendorNameView: TextView = itemView.findViewById(R.id.address)
        val vendorAddressView: TextView = itemView.findViewById(R.id.vendorAddress)
        val priceView: TextView = itemView.findViewById(R.id.price)
        val deliveryHourView: TextView = itemView.findViewById(R.id.delivery_hour)
        val logoView: ImageView = itemView.findViewById(R.id.vendorLogo)


        init {
            itemView.setOnClickListener(this)
        }

        /**
         * absoluteAdapterPosition picks this row's basket at the moment of the click. The intent
         * carries only the restaurant id, and its flags start a new task and clear any activities
         * above an existing CartActivity.
         */
        override fun onClick(view: View) {
            val fragmentRestaurantList: ShoppingCartFragment? = fragment
            if (fragmentRestaurantList != null) {
                val cartModel: Model? = carts[absoluteAdapterPosition]
                val cartId: Long? = cartModel?.getId()
                val storeId: String? = carts[absoluteAdapterPosition]?.getmRestaurantId()
                // Nothing launches unless Util.canStartActivity allows it for the fragment's
                // context.
                if (Util.canStartActivity(fragmentRestaurantList.context)) {
                    // This static flag on BaseMvpActivity is set before the launch.
                    BaseMvpActivity.isOpenedFromBasket = true
                    fragmentRestaurantList.startActivity(
                        Intent(fragmentRestaurantList.context, CartActivity::class.java)
                            .putExtra("isCartActionbar", true)
                            .putExtra("cartRestaurantId", storeId)
                            .setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                    )
                }
            }
        }

    }


}
