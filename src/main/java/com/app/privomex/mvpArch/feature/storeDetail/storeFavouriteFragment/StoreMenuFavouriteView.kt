package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The favourites tab of the older store page. */
interface StoreMenuFavouriteView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun showErrorMessage(message: String?)

    /** The user's favourite products of this store. */
    fun showFavouriteProducts(products: List<*>)

    /** A favourite was added or removed. */
    fun onFavouriteChanged(response: GeneralSuccessResponse?)

    /** The product [productId] was added to the cart: its row is redrawn. */
    fun refreshProduct(productId: Int?)
}
