package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import app.reactive.RxTaskSubscriber
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import app.appinfo.ActionDispatcher as PresenterAction
import app.callbacks.ActionDispatcher as ViewAction

/**
 * Presenter of the store menu tab. Adding: ActionDispatcher (app.appinfo) type 8; favourite
 * removal and adding: ActionDispatcher (app.callbacks) kinds 11 and 12; a quantity change of a cart
 * line: RxTaskSubscriber kind 4.
 */
class StoreMenuPresenter : BasePresenter<StoreMenuView>() {
    @JvmField
    val interactor: StoreMenuInteractor? = StoreMenuInteractor()

    /** Adds [cart] for the product row [position]. */
    fun addToCart(cart: FoodCart, position: Int?) {
        ifViewAttached(PresenterAction(this, 8, cart, position))
    }

    fun removeFavourite(productId: Int?) {
        ifViewAttached(ViewAction(this, productId, 11))
    }

    fun addFavourite(item: FavouriteItem) {
        ifViewAttached(ViewAction(this, item, 12))
    }

    /** Sets the cart quantity of [productId] of [vendorId] to [quantity], for the row [position]. */
    fun changeQuantity(productId: Int?, quantity: Int?, vendorId: Int?, position: Int?) {
        ifViewAttached(RxTaskSubscriber(this, productId, quantity, vendorId, position, 4))
    }
}
