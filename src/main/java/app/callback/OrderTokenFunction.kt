/*
 * Builds, for a token, a single that runs one repository request tied to a restaurant, chosen by
 * mode: 0 uses the order repository, 1 the vendor repository and any other value the shopping cart
 * repository. invoke reads the presenter's interactor and disposables at call time and passes them
 * with the token to a ViewSingleTask wrapped in SingleCreate, which runs the task only when the
 * single is subscribed.
 */
package app.callback

import android.util.Log
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.model.ShoppingCart
import io.reactivex.internal.operators.single.SingleCreate

class OrderTokenFunction(
    val presenter: OrderHistoryDetailPresenter,
    val restaurantId: String,
    val mode: Int
) : Function1<String, Any> {

    /**
     * The secondary constructor swaps the argument order and fixes mode to 1, the vendor request.
     */
    constructor(restaurantId: String, presenter: OrderHistoryDetailPresenter) : this(presenter, restaurantId, 1)

    // The last ViewSingleTask argument selects which repository request it runs.
    override fun invoke(token: String): Any {
        when (mode) {
            0 -> {
                val interactor = presenter.interactor
                val disposables = presenter.disposables
                return SingleCreate(
                    ViewSingleTask(interactor.orderRepository, token, restaurantId, disposables, 5)
                )
            }
            1 -> {
                Log.d("vendorCheck", restaurantId)
                val interactor = presenter.interactor
                val disposables = presenter.disposables
                return SingleCreate(
                    ViewSingleTask(interactor.vendorRepository, token, restaurantId, disposables, 8)
                )
            }
            else -> {
                val interactor = presenter.interactor
                // The cart request is keyed by the shopping cart id looked up from the restaurant
                // id, not by the restaurant id itself.
                val shoppingCartId = ShoppingCart.findByRestaurantId(restaurantId).shoppingCartId.toString()
                // Only this branch asserts that disposables is non-null, so a null here throws
                // before the single is built.
                val disposables = presenter.disposables!!
                return SingleCreate(
                    ViewSingleTask(interactor.shoppingCartRepository, token, shoppingCartId, disposables, 27)
                )
            }
        }
    }
}
