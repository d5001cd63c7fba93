package app.cart.canceltip

import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipPresenter

/** The outcome of sending the cancel-tip reasons: 0 sent, any other kind failed. */
class CancelTipPresenterCallback(private val presenter: CancelTipPresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> presenter.onReasonsSent()
            else -> presenter.onSendFailed((value as Throwable?)?.localizedMessage)
        }
    }
}
