package R

import com.app.foodmandu.model.checkoutResponse.CheckoutResponse
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView

/** The order was placed (kind 0); [coupon] is the voucher it used. */
class OrderSuccessCallback(
    @JvmField val view: CartCheckoutView,
    @JvmField val coupon: String?,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        view.hideLoading()
        view.onOrderPlaced(response as CheckoutResponse?)
    }
}
