package app.vouchervault

import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultView
import io.reactivex.functions.Consumer

/** Result of adding a voucher code: kind 0 added, any other kind the error. */
class EventCallback(@JvmField val view: VoucherVaultView, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        view.hideLoading()
        when (kind) {
            0 -> view.onVoucherAdded()
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }
}
