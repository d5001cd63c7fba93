package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The store cart. */
interface CartFragmentView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun showProgress()

    fun hideProgress()

    fun showError(message: String?)

    /** Shows the store's cart among the user's server carts [carts], now saved on the device. */
    fun showCart(carts: List<*>)

    /** The store's cart was cleared on the server. */
    fun onCartCleared()

    /** The server took the line's new quantity and note. */
    fun onQuantityChanged(foodCart: FoodCart?)

    /** The line of product [productId] (null: the one asked for) was removed on the server. */
    fun onItemRemoved(productId: Int?)

    /** A product's favourite state was saved. */
    fun onFavouriteChanged()

    /** The checkout may start with [checkoutKey]. */
    fun onCheckoutKey(checkoutKey: String?)
}
