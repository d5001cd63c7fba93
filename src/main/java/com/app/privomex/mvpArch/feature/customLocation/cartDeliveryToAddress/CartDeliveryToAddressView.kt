package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.hannesdorfmann.mosby3.mvp.MvpView

/** Picking the address to deliver the order to. */
interface CartDeliveryToAddressView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun showError(message: String?)
}
