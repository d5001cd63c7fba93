package app.cart

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.appinfo.HomeLayoutTask
import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.feature.cart.myBasket.CartSqlite
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter
import com.app.foodmandu.util.LocationPreference
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.EmptyMessageResponse
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import app.reactive.ApiCallSource
import io.reactivex.SingleEmitter
import io.reactivex.internal.operators.single.SingleCreate
import retrofit2.Response

/**
 * A cart step chosen by [kind]. As a request step it gets the session token and gives the
 * request's Single: 4 a payment gateway's parameters for the checkout, 5 removing a checkout line
 * and 6 removing a cart line (both from the server cart). As a result step it gets the response:
 * 0 a removed line (SingleActionTask 5) and 1 the store's cleared cart, whose local copy is then
 * deleted (RxTaskSubscriber 0). Kind 2 sets a store-menu product's quantity, 9 requests a
 * restaurant's menu (its store page) and 11 saves a loaded home page layout.
 */
open class CartSingleFunction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /** Result of removing a cart line (SingleActionTask kind 5); the ids are those of the line. */
    constructor(menuItemId: Int?, quantity: Int?, emitter: SingleEmitter<*>, repository: ShoppingCartRepository) :
        this(menuItemId, quantity, emitter, repository, 0)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0, 1 -> {
            @Suppress("UNCHECKED_CAST")
            val emitter = third as SingleEmitter<Any>
            val response = p1 as Response<*>
            if (response.isSuccessful) {
                if (kind == 1) {
                    // The store's cart is gone from the server, so its local copy goes too.
                    (first as Int?)?.let { CartSqlite.deleteShoppingCart(it.toString()) }
                }
                emitter.onSuccess(response.body() ?: EmptyMessageResponse())
            } else {
                emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
            }
            Unit
        }
        4 -> {
            val presenter = first as CartCheckoutPresenter
            val storeId = second as String?
            val paymentMethodId = third as Int?
            SingleCreate(
                ApiCallSource(
                    presenter.cartConfirmInteractor.repository, p1 as String, paymentMethodId?.toString(),
                    storeId?.toIntOrNull(), null, presenter.compositeDisposable
                )
            )
        }
        5 -> {
            val presenter = first as CartCheckoutPresenter
            presenter.shoppingCartRepository.updateCartItem(
                p1 as String, "DELETE", second as Int?, null, fourth as Int?, presenter.compositeDisposable
            )
        }
        6 -> {
            val presenter = first as CartFragmentPresenter
            presenter.interactor.repository.updateCartItem(
                p1 as String, "DELETE", second as Int?, null, fourth as Int?, presenter.compositeDisposable
            )
        }
        2 -> {
            val presenter = first as StoreMenuPresenter
            val cart = FoodCart(fourth as Int?, (second as Int?)?.toString(), (third as Int?)?.toFloat(), null)
            presenter.interactor?.cartRepository?.updateCarts(p1 as String, cart, presenter.compositeDisposable)
        }
        9 -> {
            @Suppress("UNCHECKED_CAST")
            val menuId = first as Ref.ObjectRef<String>
            menuId.element = fourth as String? ?: ""
            val presenter = second as RestaurantDetailPresenter
            presenter.interactor.repository.getStoreDetails(
                null, third as String?, null, LocationPreference.latitude?.toDoubleOrNull(),
                LocationPreference.longitude?.toDoubleOrNull(), presenter.compositeDisposable
            )
        }
        11 -> {
            val listener = fourth as HomeCategoriesHttpService.HomeCategoriesListener
            val handler = Handler(Looper.getMainLooper())
            Executors.newSingleThreadExecutor().execute(
                HomeLayoutTask(handler, p1 as HomePageLayoutResponse?, first as HomePresenter, second as FragmentActivity?, listener, 3)
            )
        }
        else -> throw IllegalStateException("CartSingleFunction kind $kind has no step here")
    }
}
