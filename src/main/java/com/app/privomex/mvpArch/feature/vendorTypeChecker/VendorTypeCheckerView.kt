package com.app.foodmandu.mvpArch.feature.vendorTypeChecker

import com.hannesdorfmann.mosby3.mvp.MvpView

/** The short stop between a vendor link and the vendor's page. */
interface VendorTypeCheckerView : MvpView {
    /** The vendor takes orders and exists here: its page opens, the store page when [isStore]. */
    fun openVendor(isStore: Boolean)

    /** The vendor cannot be opened; [message] says why. */
    fun onVendorUnavailable(message: String?)
}
