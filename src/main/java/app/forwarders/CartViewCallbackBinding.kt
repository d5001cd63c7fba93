package app.forwarders

import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView
import io.reactivex.functions.Consumer

/**
 * Result of a store-cart request: kind 0 a line removed, 8 a favourite saved; 1, 7, 9 and 10 (and
 * any other kind) the error of removing a line, of the server removal, of a favourite and of a
 * quantity change.
 */
class CartViewCallbackBinding(@JvmField val view: CartFragmentView, @JvmField val kind: Int) :
    (Any?) -> Unit, Consumer<Any?> {
    override fun invoke(value: Any?) {
        view.hideLoading()
        view.hideProgress()
        when (kind) {
            0 -> view.onItemRemoved(null)
            8 -> view.onFavouriteChanged()
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }

    override fun accept(value: Any?) = invoke(value)
}
