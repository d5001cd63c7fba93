/*
 * Adapts a token-taking function to the cart presenter's checkout interactor, sending the stored
 * bill and tip values along with fixed empty, zero and null arguments.
 */
package app.forwarders

import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter

/** Requests a checkout key with the received token */
class CartTokenCallback(
    @JvmField val presenter: CartFragmentPresenter, @JvmField val payableBill: Float,
    @JvmField val tipAmount: String, @JvmField val tipPercent: String
) : (String) -> Any? {
    override fun invoke(token: String): Any? {
        return presenter.checkoutInteractor.getCheckoutKey(
            token,
            payableBill, tipAmount, "", tipPercent, 0, null, null,
            presenter.compositeDisposable
        )
    }
}
