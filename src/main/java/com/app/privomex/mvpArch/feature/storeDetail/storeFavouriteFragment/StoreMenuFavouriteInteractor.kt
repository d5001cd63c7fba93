package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.feature.shared.repository.CartRepository
import com.app.foodmandu.feature.shared.repository.StoreRepository
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The store's favourite products, the cart they are added to, and favourite changes. */
class StoreMenuFavouriteInteractor {
    @JvmField
    val cartRepository = CartRepository()

    @JvmField
    val storeRepository = StoreRepository()

    /** Adds the favourite [item]; sent when the Single is subscribed. */
    fun addFavourite(token: String, item: FavouriteItem, disposables: CompositeDisposable?): Single<Any> =
        cartRepository.addFavourite(token, item, disposables)
}
