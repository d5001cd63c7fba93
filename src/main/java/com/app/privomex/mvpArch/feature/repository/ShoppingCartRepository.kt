package com.app.foodmandu.mvpArch.feature.repository

import app.callback.ViewSingleTask
import app.data.rx.CartFetchSingle
import app.data.rx.CartItemSingle
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * The server cart: the user's carts, a cart line's detail or removal, quantity changes and
 * favourites. Each call gives a Single that sends its request when subscribed.
 */
open class ShoppingCartRepository : BaseRepository() {

    /** The user's carts on the server (CartFetchSingle mode 0); [token] is the session's. */
    fun fetchCart(token: String?, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(CartFetchSingle(this, token, disposables, 0))

    /**
     * Removes the cart line [cartItemId] when [action] is "DELETE", otherwise loads its detail
     * (CartItemSingle). [origin] (the screen's context or the vendor id) and [cartId] are not part
     * of the request.
     */
    fun updateCartItem(
        token: String?,
        action: String?,
        cartItemId: Int?,
        origin: Any?,
        cartId: Int?,
        disposables: CompositeDisposable?
    ): Single<Any> = SingleCreate(CartItemSingle(this, token, cartItemId, disposables, if (action.equals("DELETE", true)) 0 else 1))

    /** Sets a line's quantity and note (ViewSingleTask 28: changeCartItem). */
    fun addItemsToCart(token: String?, foodCart: FoodCart, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(ViewSingleTask(this, token, foodCart, disposables, 28))

    /** Adds or removes a favourite, as [item].action says (ViewSingleTask 26). */
    fun addRemoveFavourites(token: String?, item: FavouriteItem, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(ViewSingleTask(this, token, item, disposables, 26))
}
