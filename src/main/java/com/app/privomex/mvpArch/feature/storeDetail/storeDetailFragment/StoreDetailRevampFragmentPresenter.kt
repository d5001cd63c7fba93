package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailViewAction
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single

/**
 * Presenter of the store menu. Adding goes through StoreDetailViewAction kind 1 (and
 * ViewActionFunction case 1); favourites through ViewActionFunction case 2; a loaded menu is shown
 * through ViewActionFunction case 0.
 */
class StoreDetailRevampFragmentPresenter : BasePresenter<StoreDetailRevampFragmentView>() {
    @JvmField
    val interactor: StoreDetailRevampFragmentInteractor? = StoreDetailRevampFragmentInteractor()

    /** Shows [menu] and scrolls it as [navigation] says. */
    fun showMenu(menu: StoreProductResponse, navigation: StoreScrollNavigationEnum) {
        ifViewAttached { view -> ViewActionFunction(view, navigation, 0).invoke(menu) }
    }

    /** Adds [cart] (product row [index]); progress shows when [showProgress]. */
    fun addToCart(cart: FoodCart, index: Int?, showProgress: Boolean) {
        ifViewAttached(StoreDetailViewAction(showProgress, this, cart, index, 1))
    }

    /** Adds or removes a favourite ([item] action "Add" or "Remove"). */
    @Suppress("UNCHECKED_CAST")
    fun toggleFavourite(item: FavouriteItem) {
        ifViewAttached { it.showProgress() }
        getTokenSingle()
            .flatMap { token -> ViewActionFunction(this, item, 2).invoke(token) as Single<Any>? ?: Single.never() }
            .applySchedulers()
            ?.subscribe({ response ->
                ifViewAttached { view ->
                    view.hideProgress()
                    view.onFavouriteChanged(response as? GeneralSuccessResponse)
                }
            }, { error -> ifViewAttached { view -> FragmentErrorConsumer(view, 8).invoke(error) } })
            ?.let { compositeDisposable?.add(it) }
    }
}
