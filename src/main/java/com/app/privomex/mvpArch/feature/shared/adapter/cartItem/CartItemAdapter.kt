package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.CartItemClickListener
import app.callbacks3.DispatchFunction
import app.callbacks3.LambdaDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialog
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable

/**
 * The store cart's lines. The buttons change a line's quantity through [listener]; removing a line
 * that is in the server cart goes to the server first (LambdaDispatcher kind 0, with the session
 * token of [presenter]), and a failure puts the line back (DispatchFunction kind 1). A tap on a line
 * of the server cart opens its edit dialog (EditShoppingCartDialog, whose interactor is kept here).
 */
class CartItemAdapter(
    @JvmField val context: Context,
    private val foods: MutableList<Food>,
    private val presenter: BasePresenter<*>?,
    private val listener: OnCartItemListener
) : RecyclerView.Adapter<CartItemViewHolder>() {

    /** What the cart does with a line. */
    interface OnCartItemListener {
        /** [food]'s line should get [quantity]. */
        fun onQuantityChange(food: Food, quantity: Int)

        /** [food]'s line was removed (on the server too, when it was there). */
        fun onItemRemoved(food: Food)

        /** A line was changed on the server through the edit dialog. */
        fun onItemEdited()
    }

    /** Holds the repository lines are removed through. */
    class EditCartInteractor {
        @JvmField
        val shoppingCartRepository = ShoppingCartRepository()
    }

    @JvmField
    val editCartInteractor = EditCartInteractor()

    /** The removals in flight; cleared with the screen. */
    @JvmField
    val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder =
        CartItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_item, parent, false))

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        val food = foods[position]
        holder.bind(food)
        holder.comment.setOnClickListener(CartItemClickListener(food, context, holder))
        holder.minus.setOnClickListener { listener.onQuantityChange(food, food.quantity.toInt() - 1) }
        holder.plus.setOnClickListener { listener.onQuantityChange(food, food.quantity.toInt() + 1) }
        holder.delete.setOnClickListener { removeItem(food, holder.absoluteAdapterPosition) }
        holder.itemView.setOnClickListener { openEditDialog(food) }
    }

    /** A line of the server cart opens the edit dialog (quantity and favourite). */
    private fun openEditDialog(food: Food) {
        val line = CartItem.getCartByProductId(food.foodId) ?: return
        val dialog = EditShoppingCartDialog.newInstance(food.restaurantId, food.foodId.toString(), line.shoppingCartItemId,
            line.shoppingCartId, food.quantity.toInt(), food.name, food.isFavourite)
        dialog.onUpdated = { listener.onItemEdited() }
        dialog.show((context as FragmentActivity).supportFragmentManager, EditShoppingCartDialog::class.java.simpleName)
    }

    override fun getItemCount(): Int = foods.size

    private fun removeItem(food: Food, position: Int) {
        val presenter = presenter
        if (presenter == null || !Util.useServerCart() || CartItem.getCartByProductId(food.foodId) == null) {
            listener.onItemRemoved(food)
            return
        }
        Util.showProgress(context as? android.app.Activity)
        val onError = DispatchFunction(position, 1, this)
        presenter.createBaseSingle()
            .flatMap { token ->
                @Suppress("UNCHECKED_CAST")
                LambdaDispatcher(this, food, 0).invoke(token) as SingleSource<Any>
            }
            .applySchedulers()
            ?.subscribe({
                Util.hideProgress()
                listener.onItemRemoved(food)
            }, { error -> onError.invoke(error) })
            ?.let { compositeDisposable?.add(it) }
    }

    /** Removing the line at [position] failed: it is shown again as it was. */
    fun onItemError(position: Int) {
        if (position in foods.indices) notifyItemChanged(position)
    }
}
