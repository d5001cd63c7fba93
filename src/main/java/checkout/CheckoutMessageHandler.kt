package checkout

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView

/** Success of a checkout request: kind 1 a cart line read again, 2 a voucher code added; [message] is the text shown. */
class CheckoutMessageHandler(
    @JvmField val view: CartCheckoutView,
    @JvmField val message: String?,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.hideLoading()
        when (kind) {
            2 -> view.onVoucherAdded(message)
            else -> view.onCartChanged(message)
        }
    }
}
