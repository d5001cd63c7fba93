package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import app.callbacks.ActionDispatcher as ViewAction

/** Presenter of the quick cart popup: favourite and add go through ActionDispatcher kinds 1 and 2. */
class ShoppingCartDialogPresenter : BasePresenter<ShoppingCartDialogView>() {
    @JvmField
    val interactor = ShoppingCartDialogInteractor()

    fun toggleFavourite(item: FavouriteItem) {
        ifViewAttached(ViewAction(this, item, 1))
    }

    fun addToCart(cart: FoodCart) {
        ifViewAttached(ViewAction(this, cart, 2))
    }
}
