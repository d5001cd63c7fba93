package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The older store page: the vendor's details, its menu and favourites tabs, and its hours. */
interface StoreDetailView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun showErrorMessage(message: String?)
    fun onVendorDetailsLoaded(details: List<VendorDetailDto>)

    /** The delivery hours, one line a day (empty when unknown). */
    fun onHoursLoaded(hours: ArrayList<String>)
}
