package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The store search: suggestions while typing, paged products, favourite and add buttons. */
interface StoreSearchView : MvpView {
    /** False once the screen is closing; no request is started for it then. */
    fun isViewAttached(): Boolean
    fun isNetworkAvailable(): Boolean

    fun showLoading()
    fun showProgress()
    fun hideProgress()

    /** The product search for a submitted query has started. */
    fun showSearchLoading()
    fun showErrorMessage(message: String?)

    /** Drops the suggestions shown for the previous query. */
    fun clearResults()
    fun showAutoSuggest(items: List<StoreAutoSuggestItem>)

    /** The page of products last asked for; the first page replaces what was shown. */
    fun showSearchResults(products: List<StoreProductsItem>)

    /** A favourite was added or removed. */
    fun onFavouriteChanged(response: GeneralSuccessResponse?)

    /** A product was added to the cart; [cart] is the server's answer. */
    fun onAddedToCart(cart: Any?)
}
