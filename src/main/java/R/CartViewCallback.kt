package R

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import io.reactivex.functions.Consumer

/**
 * Result of a checkout request, chosen by [kind]: 2 a line removed, 16 the details validated, 22 a
 * quantity and 24 a favourite saved; 0, 6, 17, 21, 23 (and any other kind) an error.
 */
class CartViewCallback(@JvmField val view: CartCheckoutView, @JvmField val kind: Int) : (Any?) -> Unit, Consumer<Any?> {
    override fun invoke(value: Any?) {
        view.hideLoading()
        when (kind) {
            2 -> view.onCartItemRemoved(null)
            16 -> view.onCheckoutValidated()
            22, 24 -> view.onCartChanged(null)
            else -> {
                view.hideProgress()
                view.showError((value as Throwable?)?.localizedMessage)
            }
        }
    }

    override fun accept(value: Any?) = invoke(value)
}
