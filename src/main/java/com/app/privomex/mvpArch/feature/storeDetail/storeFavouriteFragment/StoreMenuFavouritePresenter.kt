package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import app.callback.ViewSingleTask
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import app.callbacks.ActionDispatcher as ViewAction

/**
 * Presenter of the favourites tab: loading them, adding one, adding to the cart and removing one
 * go through ActionDispatcher (app.callbacks) kinds 7, 8, 9 and 10; a page of them through
 * ViewSingleTask type 1.
 */
class StoreMenuFavouritePresenter : BasePresenter<StoreMenuFavouriteView>() {
    @JvmField
    val interactor: StoreMenuFavouriteInteractor? = StoreMenuFavouriteInteractor()

    /** The favourite products of the store [storeId]. */
    fun loadFavourites(storeId: String?) {
        ifViewAttached(ViewAction(this, storeId, 7))
    }

    /**
     * One page of the store's favourite products (ViewSingleTask type 1, whose request function
     * gets page, page size and store id in that order).
     */
    fun loadPage(page: Int, pageSize: Int, storeId: Int?) {
        ifViewAttached(ViewSingleTask(this, page, pageSize, storeId, 1))
    }

    fun addFavourite(item: FavouriteItem) {
        ifViewAttached(ViewAction(this, item, 8))
    }

    fun addToCart(cart: FoodCart) {
        ifViewAttached(ViewAction(this, cart, 9))
    }

    fun removeFavourite(productId: Int?) {
        ifViewAttached(ViewAction(this, productId, 10))
    }
}
