package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * The cart as the store screens and the cart screen use it: the server cart calls under the names
 * those screens call, plus clearing a store's cart (RxTaskSubscriber kind 0: deleteCarts).
 */
class CartRepository : ShoppingCartRepository() {

    /** Puts [foodCart] in the cart; a line of the same product gets its quantity and note. */
    fun addToCart(token: String?, foodCart: FoodCart, disposables: CompositeDisposable?): Single<Any> =
        addItemsToCart(token, foodCart, disposables)

    /** Same as [addToCart], for a line already in the cart. */
    fun updateCarts(token: String?, foodCart: FoodCart, disposables: CompositeDisposable?): Single<Any> =
        addItemsToCart(token, foodCart, disposables)

    /** Marks [item]'s product a favourite, or removes it when [item]'s action says so. */
    fun addFavourite(token: String?, item: FavouriteItem, disposables: CompositeDisposable?): Single<Any> =
        addRemoveFavourites(token, item.apply { if (action == null) action = "Add" }, disposables)

    /** Removes the product [productId] from the favourites. */
    fun removeFavourite(token: String?, productId: Int?, disposables: CompositeDisposable?): Single<Any> =
        addRemoveFavourites(token, FavouriteItem(null, productId?.toString(), "Remove"), disposables)

    /** The cart line [cartItemId]. */
    fun getCartItem(token: String?, cartItemId: Int?, disposables: CompositeDisposable?): Single<Any> =
        updateCartItem(token, "GET", cartItemId, null, null, disposables)

    /** Removes the cart line [cartItemId]. */
    fun deleteCartItem(token: String?, cartItemId: Int?, disposables: CompositeDisposable?): Single<Any> =
        updateCartItem(token, "DELETE", cartItemId, null, null, disposables)
}
