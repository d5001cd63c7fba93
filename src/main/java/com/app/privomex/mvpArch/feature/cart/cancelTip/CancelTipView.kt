package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import com.hannesdorfmann.mosby3.mvp.MvpView

/** The cancel-tip dialog: the reasons were sent, or why not. */
interface CancelTipView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun onReasonsSent()

    fun showError(message: String?)
}
