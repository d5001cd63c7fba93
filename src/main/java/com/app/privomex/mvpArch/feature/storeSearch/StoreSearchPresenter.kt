package com.app.foodmandu.mvpArch.feature.storeSearch

import app.callback.ViewSingleTask
import app.reactive.RxTaskSubscriber
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import app.appinfo.ActionDispatcher as PresenterAction
import app.callbacks.ActionDispatcher as ViewAction

/**
 * Presenter of the store search. Suggestions: ActionDispatcher (app.appinfo) type 9; products:
 * RxTaskSubscriber kind 5, or ViewSingleTask type 9 without a keyword; favourite add, add to cart and favourite removal: ActionDispatcher
 * (app.callbacks) kinds 13, 14 and 15.
 */
class StoreSearchPresenter : BasePresenter<StoreSearchView>() {
    @JvmField
    val interactor: StoreSearchInteractor? = StoreSearchInteractor()

    /**
     * Suggestions for what has been typed so far in the store [storeId] (the Int slot of
     * ActionDispatcher type 9 reaches getAutoSuggestData as its store id).
     */
    fun loadSuggestions(query: String?, storeId: Int?) {
        ifViewAttached(PresenterAction(this, 9, query, storeId))
    }

    /** One page of the store's products matching [query]. */
    fun search(query: String?, page: Int, storeId: Int?) {
        ifViewAttached(RxTaskSubscriber(this, query, page, PAGE_SIZE, storeId, 5))
    }

    /**
     * One page of the store's products without a keyword (ViewSingleTask type 9, whose request
     * function gets page, page size and store id in that order).
     */
    fun browse(page: Int, storeId: Int?) {
        ifViewAttached(ViewSingleTask(this, page, PAGE_SIZE, storeId, 9))
    }

    fun addFavourite(item: FavouriteItem) {
        ifViewAttached(ViewAction(this, item, 13))
    }

    fun addToCart(cart: FoodCart) {
        ifViewAttached(ViewAction(this, cart, 14))
    }

    fun removeFavourite(productId: Int?) {
        ifViewAttached(ViewAction(this, productId, 15))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
