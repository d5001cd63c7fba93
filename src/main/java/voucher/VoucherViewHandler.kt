package voucher

import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultView

/** Result of loading a page of vouchers: kind 2 the vouchers, any other kind the error. */
class VoucherViewHandler(@JvmField val view: VoucherVaultView, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.hideLoading()
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                view.showVouchers((value as List<VoucherListResponse>?).orEmpty())
            }
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }
}
