package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.restaurant.StoreDetailResponse

/** The store page: header, banners, category tabs, reviews and the cart bar. */
interface StoreDetailRevampView : BaseView {
    fun showProgress()
    fun hideShimmer()

    fun onStoreDetailLoaded(response: StoreDetailResponse)
    fun onReviewsLoaded(reviews: List<*>)

    /** The delivery hours, one line a day (empty when unknown). */
    fun onHoursLoaded(hours: ArrayList<String>)

    /** The cart bar is emptied before a cart change is sent. */
    fun resetCartView()
    fun showCartLoading()

    /** The cart bar shows the store's [cart]: item count and total. */
    fun showCartBar(cart: ShoppingCart?)

    /** A cart request is over (it may have failed). */
    fun onLoadingFinished()

    /** The cart changed; [index] is the product row it started from, [cart] the new cart lines. */
    fun onCartUpdated(index: Int?, cart: List<*>?)

    /** A cart item request failed; its message was shown already. */
    fun onRequestFailed()
}
