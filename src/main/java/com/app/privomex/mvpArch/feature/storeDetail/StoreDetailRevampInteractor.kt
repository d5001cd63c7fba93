package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.repository.CartRepository
import com.app.foodmandu.feature.shared.repository.RestaurantRepository
import com.app.foodmandu.feature.shared.repository.StoreRepository

/** The store page's requests: the store itself, its reviews and the cart. */
class StoreDetailRevampInteractor {
    @JvmField
    val cartRepository = CartRepository()

    @JvmField
    val restaurantRepository = RestaurantRepository()

    /** Store reviews. */
    @JvmField
    val repository = StoreRepository()
}
