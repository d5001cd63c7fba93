package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.repository.RestaurantRepository

/** The vendor requests: details, timing and the vendor favourite. */
class RestaurantDetailInteractor {
    @JvmField
    val restaurantRepository = RestaurantRepository()

    /** The same repository, under the name the timing and favourite requests use. */
    val repository: RestaurantRepository
        get() = restaurantRepository
}
