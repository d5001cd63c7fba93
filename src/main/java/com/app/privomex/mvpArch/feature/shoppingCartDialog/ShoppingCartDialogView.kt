package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The quick add-to-cart popup of a food. */
interface ShoppingCartDialogView : MvpView {
    fun showLoading()
    fun hideProgress()
    fun showErrorMessage(message: String?)

    /** The food is in the cart now. */
    fun onShoppingCartLoaded()
    fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse)
    fun makeFoodFavouriteUnFavouriteFailure()
}
