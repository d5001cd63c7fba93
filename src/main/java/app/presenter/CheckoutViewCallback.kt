package app.presenter

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView

/**
 * Result of a checkout request tagged [urlId] (MultiAction): kind 0 succeeded (status 200), any
 * other kind failed (status 400 with the error's message).
 */
class CheckoutViewCallback(@JvmField val view: CartCheckoutView, @JvmField val urlId: Int, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.hideProgress()
        when (kind) {
            0 -> view.onStatusResult(200, null, urlId)
            else -> view.onStatusResult(400, (value as Throwable?)?.localizedMessage, urlId)
        }
    }
}
