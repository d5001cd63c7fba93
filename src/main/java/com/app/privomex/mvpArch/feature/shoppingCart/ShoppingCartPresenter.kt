package com.app.foodmandu.mvpArch.feature.shoppingCart

import app.callbacks.ActionDispatcher
import app.callbacks.CallbackDispatcher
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

    /** The user's server carts (CallbackDispatcher 0), saved on the device; the view then shows the saved baskets. */
    fun loadCarts() {
        loadServerCarts({ token -> CallbackDispatcher(this, 0).invoke(token) }, { view, _ -> view.showCarts() },
            { view, error -> view.showError(error.localizedMessage) })
    }

    /** Deletes the server carts [cartIds] (comma separated) (ActionDispatcher kind 0). */
    fun deleteCarts(cartIds: String) {
        ifViewAttached(ActionDispatcher(this, cartIds, 0))
    }
}
