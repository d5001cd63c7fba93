package cart

import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView

/** Result of clearing the store's cart: kind 5 cleared, any other kind the error. */
class CartViewHandler(@JvmField val view: CartFragmentView, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.hideProgress()
        when (kind) {
            5 -> view.onCartCleared()
            else -> view.showError((value as Throwable?)?.localizedMessage)
        }
    }
}
