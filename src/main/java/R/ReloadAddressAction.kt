/*
 * Runs on the checkout view: the token from createBaseSingle feeds FallbackCallback.addresses,
 * then applySchedulers, and the outcome either lists the addresses with addressId picked or shows
 * the error. The subscription joins the presenter's compositeDisposable when both exist.
 */
package R

import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/** Loads the addresses of user [userId] again and has the view pick [addressId]. */
class ReloadAddressAction(
    @JvmField val presenter: CartCheckoutPresenter,
    @JvmField val userId: Int,
    @JvmField val addressId: Int
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val checkoutView = view as CartCheckoutView
        presenter.createBaseSingle()
            .flatMap { token -> FallbackCallback.addresses(presenter, token, userId) }
            .applySchedulers()
            ?.subscribe({ addresses ->
                checkoutView.hideLoading()
                // The cast holds because addresses gives the response body, or an empty list when
                // the body is null.
                @Suppress("UNCHECKED_CAST")
                checkoutView.onAddressesLoaded(addresses as List<UserAddressDetail>, addressId)
            }, { error ->
                checkoutView.hideLoading()
                // An unsuccessful response reaches here as the error BaseRepository.buildError
                // made inside addresses.
                checkoutView.showError(error.localizedMessage)
            })
            ?.let { presenter.compositeDisposable?.add(it) }
    }
}
