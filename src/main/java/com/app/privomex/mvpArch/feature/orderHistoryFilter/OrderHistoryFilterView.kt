package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.hannesdorfmann.mosby3.mvp.MvpView

/** The order history filter: the vendors ordered from, or why they could not be loaded. */
interface OrderHistoryFilterView : MvpView {
    fun hideProgress()

    fun showVendorList(vendors: List<Any?>)

    fun showError(message: String?)
}
