package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.model.UserAddressDetail
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The saved-addresses screen: the addresses, and the outcome of deleting one. */
interface ManageDeliveryAddressHomePageCallback : MvpView {
    fun showLoading()

    fun hideLoading()

    fun showAddresses(addresses: List<UserAddressDetail>)

    fun onAddressDeleted(addressId: String)

    fun deleteError(message: String?)
}
