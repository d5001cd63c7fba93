package com.app.foodmandu.mvpArch.feature.vendorRating

import app.appinfo.ActionDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter

/** Sends the order's vendor rating (ActionDispatcher type 16). */
class VendorRatingPresenter : BasePresenter<VendorRatingView>() {
    @JvmField
    val interactor = VendorRatingInteractor()

    /** [ratingData] is the rating as JSON; the keyboard of [activity] is hidden first. */
    fun submitRating(activity: VendorRatingActivity, ratingData: String) {
        ifViewAttached(ActionDispatcher(activity, 16, this, ratingData))
    }
}
