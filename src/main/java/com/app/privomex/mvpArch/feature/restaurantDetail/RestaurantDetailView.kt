package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The restaurant page: vendor header, timing, banners, sub-menus and the vendor favourite. */
interface RestaurantDetailView : MvpView {
    fun isNetworkAvailable(): Boolean
    fun isNetworkConnected(): Boolean
    fun showLoading()
    fun showProgress()
    fun hideProgress()
    fun showErrorMessage(message: String?)

    fun onVendorDetailsLoaded(details: List<VendorDetailDto>)

    /** The opening hours, one line a day. */
    fun onVendorTimingLoaded(hours: List<String>)

    /** The vendor is now a favourite when [isFavourite]. */
    fun onFavouriteChanged(isFavourite: Boolean)

    /** A menu of the vendor was loaded. */
    fun onMenuLoaded(menu: Any?)
}
