package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum

/** The store page's menu: categories and products, with add and favourite actions. */
interface StoreDetailRevampFragmentView : BaseView {
    fun showProgress()

    /** Shows the menu's views again after an empty or closed state. */
    fun allViewsVisible()
    fun showAndRefreshUIisForOpenStore(response: StoreProductResponse)
    fun showFullMenuScreen(navigation: StoreScrollNavigationEnum)
    fun scrollToCurrentMenu(response: StoreProductResponse)

    /** A cart request is over. */
    fun onLoadingFinished()
    fun onCartUpdated(index: Int?, cart: List<*>?)

    /** The quantity now in the cart for the product just added. */
    fun updateQuantity(quantity: String)

    fun onFavouriteChanged(response: GeneralSuccessResponse?)
}
