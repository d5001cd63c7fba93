package com.app.foodmandu.mvpArch.feature.shoppingCart

import app.callbacks.ActionDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository

/** Requests of the saved baskets. */
class ShoppingCartPresenter : BasePresenter<ShoppingCartView>() {
    @JvmField
    val interactor = ShoppingCartInteractor()

    /** Holds the repository of the server cart. */
    class ShoppingCartInteractor {
        @JvmField
        val repository = ShoppingCartRepository()
    }

    /** Deletes the server carts [cartIds] (comma separated) (ActionDispatcher kind 0). */
    fun deleteCarts(cartIds: String) {
        ifViewAttached(ActionDispatcher(this, cartIds, 0))
    }
}
