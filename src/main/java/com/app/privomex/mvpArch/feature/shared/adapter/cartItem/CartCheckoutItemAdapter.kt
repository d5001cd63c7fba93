package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.CartItemClickListener
import app.callbacks3.DispatchFunction
import app.listener.dispatch.DispatchClickListener
import com.app.foodmandu.R
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable

/**
 * The checkout's cart lines. Tapping an available line goes to [itemClickListener] (to edit it);
 * removing a line goes to the server first when it is in the server cart (ViewActionFunction's
 * cart-line branch, with the session token of [presenter]); a failure puts it back
 * (DispatchFunction kind 0).
 */
class CartCheckoutItemAdapter(
    private val context: Context,
    private val foods: MutableList<Food>,
    @JvmField val vendorId: Int?,
    private val presenter: BasePresenter<*>?,
    private val itemClickListener: OnItemClickListener,
    private val onRemoved: (Food) -> Unit
) : RecyclerView.Adapter<CartItemViewHolder>() {

    /** Holds the repository lines are removed through. */
    class EditShoppingCartInteractor {
        @JvmField
        val shoppingCartRepository = ShoppingCartRepository()
    }

    @JvmField
    val editShoppingCartInteractor = EditShoppingCartInteractor()

    /** The removals in flight; cleared with the screen. */
    @JvmField
    val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder =
        CartItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_item, parent, false))

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        val food = foods[position]
        holder.bind(food)
        holder.minus.visibility = View.GONE
        holder.plus.visibility = View.GONE
        holder.comment.setOnClickListener(CartItemClickListener(holder, food, context))
        holder.itemView.setOnClickListener(DispatchClickListener(food, 7, itemClickListener, holder))
        holder.delete.setOnClickListener { removeItem(food, holder.absoluteAdapterPosition) }
    }

    override fun getItemCount(): Int = foods.size

    private fun removeItem(food: Food, position: Int) {
        val presenter = presenter
        if (presenter == null || !Util.useServerCart() || CartItem.getCartByProductId(food.foodId) == null) {
            onRemoved(food)
            return
        }
        Util.showProgress(context as? Activity)
        val onError = DispatchFunction(position, 0, this)
        presenter.createBaseSingle()
            .flatMap { token ->
                @Suppress("UNCHECKED_CAST")
                ViewActionFunction(this, food, -1).invoke(token) as SingleSource<Any>
            }
            .applySchedulers()
            ?.subscribe({
                Util.hideProgress()
                onRemoved(food)
            }, { error -> onError.invoke(error) })
            ?.let { compositeDisposable?.add(it) }
    }

    /** Removing the line at [position] failed: it is shown again as it was. */
    fun onItemError(position: Int) {
        if (position in foods.indices) notifyItemChanged(position)
    }
}
