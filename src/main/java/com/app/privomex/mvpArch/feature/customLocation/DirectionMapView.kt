package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.model.UserAddressDetail
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The address-on-map screen: the user's addresses to pick from, and the outcome of saving one. */
interface DirectionMapView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun showAddresses(addresses: List<UserAddressDetail>)

    fun onAddressSaved()

    fun showError(message: String?)
}
