package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.feature.shared.repository.CartRepository
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The cart the menu's products are added to, and their favourites. */
class StoreMenuInteractor {
    @JvmField
    val cartRepository = CartRepository()

    /** Adds the favourite [item]; sent when the Single is subscribed. */
    fun addFavourite(token: String, item: FavouriteItem, disposables: CompositeDisposable?): Single<Any> =
        cartRepository.addFavourite(token, item, disposables)
}
