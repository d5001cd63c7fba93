package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.hannesdorfmann.mosby3.mvp.MvpView

/** The saved baskets. */
interface ShoppingCartView : MvpView {
    fun showLoading()

    fun hideLoading()

    /** Shows the baskets saved on the device. */
    fun showCarts()

    /** The baskets were deleted on the server too. */
    fun onCartsDeleted()

    fun showError(message: String?)
}
