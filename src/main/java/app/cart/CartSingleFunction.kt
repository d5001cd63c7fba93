package app.cart

import com.app.foodmandu.feature.cart.myBasket.CartSqlite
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
 * deleted (RxTaskSubscriber 0). Kinds 2 (store menu), 9 (restaurant menu) and 11 (home layout)
 * belong to those screens and have no branch here yet.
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
        else -> throw IllegalStateException("CartSingleFunction kind $kind has no step here")
    }
}
