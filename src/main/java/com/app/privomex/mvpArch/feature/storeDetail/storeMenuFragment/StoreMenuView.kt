package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The menu tab of the older store page: products with add and favourite actions. */
interface StoreMenuView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun showErrorMessage(message: String?)

    /** The product at [position] was added; [cart] is the server's answer. */
    fun onAddedToCart(position: Int?, cart: Any?)

    /** A favourite was added or removed. */
    fun onFavouriteChanged(response: GeneralSuccessResponse?)
}
