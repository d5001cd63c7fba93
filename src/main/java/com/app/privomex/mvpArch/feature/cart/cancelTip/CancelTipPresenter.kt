package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import com.app.foodmandu.feature.shared.base.BasePresenter

/**
 * The cancel-tip dialog's presenter. The reasons are sent by ApiMessageHandler kind 0; its outcome
 * comes back here through CancelTipPresenterCallback.
 */
class CancelTipPresenter : BasePresenter<CancelTipView>() {

    fun onReasonsSent() {
        viewRef?.get()?.let {
            it.hideLoading()
            it.onReasonsSent()
        }
    }

    fun onSendFailed(message: String?) {
        viewRef?.get()?.let {
            it.hideLoading()
            it.showError(message)
        }
    }
}
