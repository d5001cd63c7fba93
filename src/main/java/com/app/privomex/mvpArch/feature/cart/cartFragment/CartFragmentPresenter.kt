package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import app.callbacks.ActionDispatcher
import app.callbacks.CallbackDispatcher
import app.forwarders.CartTokenCallback
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.CartRepository
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CheckoutInteractor
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource

/** Requests of the store cart. */
class CartFragmentPresenter : BasePresenter<CartFragmentView>() {
    @JvmField
    val interactor = CartFragmentInteractor()

    @JvmField
    val checkoutInteractor = CheckoutInteractor()

    /** Holds the cart repository. */
    class CartFragmentInteractor {
        @JvmField
        val repository = CartRepository()
    }

    /** Same as [ifViewAttached]. */
    fun execute(action: MvpBasePresenter.ViewAction<in CartFragmentView>) = ifViewAttached(action)

    /** The user's server carts (CallbackDispatcher 19), saved on the device; the view then shows its store's cart. */
    fun loadCart() {
        ifViewAttached { it.showLoading() }
        loadServerCarts({ token -> CallbackDispatcher(this, 19).invoke(token) }, { view, carts -> view.showCart(carts) },
            { view, error -> view.showError(error.localizedMessage) })
    }

    /** Sends a line's new quantity and note (ActionDispatcher kind 22). */
    fun changeQuantity(foodCart: FoodCart) {
        ifViewAttached(ActionDispatcher(this, foodCart, 22))
    }

    /** Removes the cart line [cartItemId] (ActionDispatcher kind 24). */
    fun removeItem(cartItemId: Int?) {
        ifViewAttached(ActionDispatcher(this, cartItemId, 24))
    }

    /** Asks the key of a checkout of [payableBill] with the chosen rider tip (CartTokenCallback). */
    fun getCheckoutKey(payableBill: Float, tipAmount: String, tipPercent: String) {
        ifViewAttached(MvpBasePresenter.ViewAction<CartFragmentView> { view ->
            view.showProgress()
            @Suppress("UNCHECKED_CAST")
            val request = CartTokenCallback(this, payableBill, tipAmount, tipPercent)
            createBaseSingle().flatMap { token -> request.invoke(token) as SingleSource<Any> }.applySchedulers()
                ?.subscribe({ key ->
                    view.hideProgress()
                    view.onCheckoutKey(key as String?)
                }, { error ->
                    view.hideProgress()
                    view.showError(error.localizedMessage)
                })
                ?.let { compositeDisposable?.add(it) }
        })
    }
}
