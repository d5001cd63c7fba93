/*
 * Turns the session token into a Single of the home page layout through the presenter's API,
 * failing the Single when no API is set or the answer is unsuccessful.
 */
package checkout

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import io.reactivex.Single

/** Gets the session token and gives the Single of the home page layout (kind 0). */
class HomePageFunction(@JvmField val presenter: CartCheckoutPresenter, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? {
        val api = presenter.apiInterface ?: return Single.error<Any>(Throwable("No connection to the server"))
        return api.getHomePageLayout(token as String).map { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                // A throw inside map fails the Single with this error instead of emitting a value.
                throw BaseRepository.buildError(response.code(), response.errorBody()?.string())
            }
            body as Any
        }
    }
}
