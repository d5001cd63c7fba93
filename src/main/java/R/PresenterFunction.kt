package R

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Gets the session token and gives the Single that removes the cart line [cartItemId] (kind 1). */
class PresenterFunction(
    @JvmField val presenter: CartCheckoutPresenter,
    @JvmField val cartItemId: Int?,
    @JvmField val kind: Int
) : (Any?) -> Any?, Function<Any, SingleSource<Any?>> {
    override fun invoke(token: Any?): Any? = presenter.shoppingCartRepository.updateCartItem(
        token as String, "DELETE", cartItemId, null, null, presenter.compositeDisposable
    )

    @Suppress("UNCHECKED_CAST")
    override fun apply(token: Any): SingleSource<Any?> = invoke(token) as SingleSource<Any?>
}
