package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import app.callback.ViewSingleTask
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import app.callbacks.ActionDispatcher as ViewAction

/**
 * Presenter of the edit-cart popup. The line loads through ViewSingleTask type 12; the quantity
 * change goes through ActionDispatcher's fallback kind (27 has no branch of its own) and the
 * favourite through kind 28.
 */
class EditShoppingCartDialogPresenter : BasePresenter<EditShoppingCartDialogView>() {
    @JvmField
    val interactor = EditShoppingCartDialogInteractor()

    /** The cart line [cartItemId] of cart [cartId] of [vendorId]. */
    fun loadCartItem(cartItemId: Int?, cartId: Int?, vendorId: Int?) {
        ifViewAttached(ViewSingleTask(this, cartItemId, cartId, vendorId, 12))
    }

    fun updateCart(cart: FoodCart) {
        ifViewAttached(ViewAction(this, cart, 27))
    }

    fun toggleFavourite(item: FavouriteItem) {
        ifViewAttached(ViewAction(this, item, 28))
    }
}
