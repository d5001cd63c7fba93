package R

import app.reactive.CartCheckoutSource
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView

/**
 * Delivers a checkout result to [view], chosen by [kind]: 1, 3, 4, 5, 7 and 8 the payable total, 9
 * the saved cart and addresses, 12 the user's addresses, 19 the active vouchers; 10, 13, 14, 20
 * (and any other kind) an error.
 */
class ErrorConsumer(@JvmField val view: CartCheckoutView, @JvmField val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            1, 3, 4, 5, 7, 8 -> view.onTotalUpdated(value as Double)
            9 -> {
                view.hideLoading()
                view.onCartLoaded(value as CartCheckoutSource.LocalCart)
            }
            12 -> {
                view.hideLoading()
                view.onAddressesLoaded((value as List<UserAddressDetail>?).orEmpty(), null)
            }
            19 -> {
                view.hideLoading()
                view.onVouchersLoaded((value as List<VoucherListResponse>?).orEmpty())
            }
            else -> {
                view.hideLoading()
                view.showError((value as Throwable?)?.localizedMessage)
            }
        }
    }
}
