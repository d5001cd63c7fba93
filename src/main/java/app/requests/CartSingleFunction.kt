package app.requests

import android.os.Handler
import android.os.Looper
import app.appinfo.ResultCallbackRunner
import com.app.foodmandu.feature.bottomNav.home.HomePageLayoutSaved
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.shared.repository.CartRepository
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter
import com.app.foodmandu.util.LocationPreference
import io.reactivex.SingleEmitter
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/**
 * The cart steps of app.cart.CartSingleFunction under the name the request classes use (it is the
 * same step, so ForwardingListener's cast to app.cart.CartSingleFunction holds), plus three of its
 * own: 2 the store menu's quantity change (presenter, product id, quantity, vendor id), 9 a
 * restaurant menu (the menu id Ref, presenter, vendor id, menu id: the vendor's details) and 11 a
 * loaded home page layout, saved and then reported to the listener in [fourth].
 */
class CartSingleFunction(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
    app.cart.CartSingleFunction(first, second, third, fourth, kind) {

    /** Result of clearing the cart of store [vendorId] on the server (RxTaskSubscriber kind 0). */
    constructor(vendorId: Int?, cartIds: String?, emitter: SingleEmitter<*>, repository: CartRepository) :
        this(vendorId, cartIds, emitter, repository, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            val presenter = first as StoreMenuPresenter
            val cart = FoodCart(fourth as Int?, (second as Int?)?.toString(), (third as Int?)?.toFloat(), null)
            presenter.interactor?.cartRepository?.addToCart(p1 as String, cart, presenter.compositeDisposable)
        }
        9 -> {
            (first as Ref.ObjectRef<String?>).element = fourth as String?
            val presenter = second as RestaurantDetailPresenter
            presenter.restaurantDetailInteractor.restaurantRepository.getVendorDetails(
                p1 as String, third as String?, LocationPreference.getLocationLat().toDoubleOrNull() ?: 0.0,
                LocationPreference.getLocationLng().toDoubleOrNull() ?: 0.0, presenter.compositeDisposable
            )
        }
        11 -> {
            val listener = fourth as HomeCategoriesHttpService.HomeCategoriesListener
            val handler = Handler(Looper.getMainLooper())
            Executors.newSingleThreadExecutor().execute {
                val runner = try {
                    HomeCategoriesHttpService.saveHomePageLayout(p1 as HomePageLayoutResponse?)
                    ResultCallbackRunner(200, 99, HomePageLayoutSaved(listener), "")
                } catch (e: Exception) {
                    ResultCallbackRunner(500, 99, HomePageLayoutSaved(listener), e.localizedMessage ?: "")
                }
                handler.post(runner)
            }
            Unit
        }
        else -> super.invoke(p1)
    }
}
