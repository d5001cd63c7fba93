package com.app.foodmandu.mvpArch.feature.storeDetail

import app.reactive.StoreApiSource
import com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.StoreDetailResponse
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Presenter of the store page. The store comes from SingleActionTask kind 1, the reviews from
 * StoreDetailDispatcher branch 0, the hours from StoreApiSource kind 1; cart changes go through StoreDetailViewAction kind 0 and cart
 * items through StoreDetailTokenSingle.
 */
class StoreDetailRevampPresenter : BasePresenter<StoreDetailRevampView>() {
    @JvmField
    val dataInteractor: StoreDetailRevampInteractor? = StoreDetailRevampInteractor()

    /** The same interactor, under the name the review request uses. */
    val shoppingCartInteractor: StoreDetailRevampInteractor?
        get() = dataInteractor

    /** The store [storeId] for the delivery location. */
    fun loadStore(storeId: String?, deliveryType: String?) {
        val interactor = dataInteractor ?: return
        ifViewAttached { it.showProgress() }
        interactor.restaurantRepository
            .getStoreDetails(ArrayList<Any>(), storeId, deliveryType,
                LocationPreference.latitude?.toDoubleOrNull(), LocationPreference.longitude?.toDoubleOrNull(), compositeDisposable)
            .applySchedulers()
            ?.subscribe({ response ->
                ifViewAttached { view ->
                    view.hideShimmer()
                    view.hideProgress()
                    (response as? StoreDetailResponse)?.let { view.onStoreDetailLoaded(it) }
                }
            }, { error -> ifViewAttached { view -> StoreDetailErrorHandler(view, 2).invoke(error) } })
            ?.let { compositeDisposable?.add(it) }
    }

    /** The reviews of the store [storeId]. */
    @Suppress("UNCHECKED_CAST")
    fun loadReviews(storeId: String?) {
        shoppingCartInteractor?.repository?.storeId = storeId
        getTokenSingle()
            .flatMap { token -> StoreDetailDispatcher(this, 0).invoke(token) as Single<Any>? ?: Single.just(emptyList<Any>()) }
            .applySchedulers()
            ?.subscribe({ reviews -> ifViewAttached { view -> view.onReviewsLoaded(reviews as List<*>) } },
                { error -> ifViewAttached { view -> StoreDetailErrorHandler(view, 3).invoke(error) } })
            ?.let { disposables?.add(it) }
    }

    /** The delivery hours of the store [storeId] (StoreApiSource kind 1: the vendor timing). */
    fun loadHours(storeId: String?) {
        val interactor = dataInteractor ?: return
        getTokenSingle()
            .flatMap { token -> SingleCreate<Any>(StoreApiSource(interactor.repository, token, storeId, compositeDisposable, 1)) }
            .applySchedulers()
            ?.subscribe({ timing -> ifViewAttached { view -> view.onHoursLoaded(DeliveryHoursBottomSheetFragment.linesOf(timing)) } },
                { ifViewAttached { view -> view.onHoursLoaded(ArrayList()) } })
            ?.let { disposables?.add(it) }
    }

    /** The user's carts on the server, saved on the device; the bar shows the one of store [storeId]. */
    fun loadCart(storeId: String?) {
        val interactor = dataInteractor ?: return
        loadServerCarts({ token -> interactor.cartRepository.fetchCart(token, disposables) },
            { view, carts -> view.showCartBar(carts.filterIsInstance<ShoppingCart>().firstOrNull { it.getmRestaurantId() == storeId }) }, { _, _ -> })
    }

    /** Sends [cart] (a quantity change of product row [index]); progress shows when [showProgress]. */
    fun updateCart(cart: FoodCart, index: Int?, showProgress: Boolean) {
        ifViewAttached(StoreDetailViewAction(showProgress, this, cart, index, 0))
    }

    /** Reloads the cart line [cartItemId] and the cart with it. */
    @Suppress("UNCHECKED_CAST")
    fun getCartItem(cartItemId: Int?) {
        getTokenSingle()
            .flatMap { token -> StoreDetailTokenSingle(this, cartItemId, 0).invoke(token) as Single<Any>? ?: Single.never() }
            .applySchedulers()
            ?.subscribe({ cart -> ifViewAttached { view -> StoreDetailListConsumer(0, view, cartItemId, false).invoke(cart) } },
                { error -> ifViewAttached { view -> StoreDetailErrorHandler(view, 4).invoke(error) } })
            ?.let { disposables?.add(it) }
    }

    /** Removes the cart line [cartItemId]. */
    @Suppress("UNCHECKED_CAST")
    fun deleteCartItem(cartItemId: Int?) {
        ifViewAttached { it.showProgress() }
        getTokenSingle()
            .flatMap { token -> StoreDetailTokenSingle(this, cartItemId).invoke(token) as Single<Any>? ?: Single.never() }
            .applySchedulers()
            ?.subscribe({ cart -> ifViewAttached { view -> StoreDetailListConsumer(0, view, cartItemId, true).invoke(cart) } },
                { error -> ifViewAttached { view -> StoreDetailErrorHandler(view, 4).invoke(error) } })
            ?.let { disposables?.add(it) }
    }
}
