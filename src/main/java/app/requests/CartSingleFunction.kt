package app.requests

import com.app.foodmandu.feature.shared.repository.CartRepository
import io.reactivex.SingleEmitter

/**
 * The cart steps of app.cart.CartSingleFunction under the name the request classes use (it is the
 * same step, so ForwardingListener's cast to app.cart.CartSingleFunction holds). Built here: 2 a
 * store-menu line, 5 a checkout line and 6 a cart line to remove (the three Integers are the line
 * id, the item id and the cart id), and the result of clearing a store's cart.
 */
class CartSingleFunction(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
    app.cart.CartSingleFunction(first, second, third, fourth, kind) {

    /** Result of clearing the cart of store [vendorId] on the server (RxTaskSubscriber kind 0). */
    constructor(vendorId: Int?, cartIds: String?, emitter: SingleEmitter<*>, repository: CartRepository) :
        this(vendorId, cartIds, emitter, repository, 1)
}
