package checkout

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView

/** Failure of a checkout request (kind 15 reading a line, 18 adding a voucher): the error is shown. */
class CheckoutErrorHandler(@JvmField val view: CartCheckoutView, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.hideLoading()
        view.showError((value as Throwable?)?.localizedMessage)
    }
}
