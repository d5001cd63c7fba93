package checkout

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter

/** Gets the session token and gives the Single that reads the changed cart line [cartItemId] again (kind 0). */
class CheckoutQuantityFunction(
    @JvmField val presenter: CartCheckoutPresenter,
    @JvmField val cartItemId: Int?,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? = presenter.shoppingCartRepository.updateCartItem(
        token as String, "GET", cartItemId, null, null, presenter.compositeDisposable
    )
}
