package com.app.foodmandu.mvpArch.feature.vendorRating

import com.hannesdorfmann.mosby3.mvp.MvpView

/** The vendor rating screen: the rating was sent, or why not. */
interface VendorRatingView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun onRatingSubmitted()

    fun showError(message: String?)
}
