package R

import app.callback.ViewSingleTask
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Gets the session token and gives a checkout list's Single: kind 2 the user's active vouchers for
 * the store (ViewSingleTask 16), any other kind the user's addresses.
 */
class FallbackCallback(@JvmField val presenter: CartCheckoutPresenter, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? = when (kind) {
        2 -> SingleCreate<Any>(
            ViewSingleTask(presenter.cartConfirmInteractor.repository, token as String, presenter.vendorId, presenter.compositeDisposable, 16)
        )
        else -> addresses(presenter, token as String, presenter.userId)
    }

    companion object {
        /** The addresses of user [userId]: the list, or the server's error. */
        @JvmStatic
        fun addresses(presenter: CartCheckoutPresenter, token: String, userId: Int): Single<Any> {
            val api = presenter.apiInterface ?: return Single.error(Throwable("No connection to the server"))
            return api.getAddress(token, userId.toString()).map { response ->
                if (!response.isSuccessful) {
                    throw BaseRepository.buildError(response.code(), response.errorBody()?.string())
                }
                (response.body() ?: emptyList()) as Any
            }
        }
    }
}
