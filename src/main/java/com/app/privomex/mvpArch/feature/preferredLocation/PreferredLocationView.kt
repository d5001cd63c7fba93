package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.model.ServingRestaurant
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The location picker: how many restaurants serve the picked location, or why that is unknown. */
interface PreferredLocationView : MvpView {
    fun onServingRestaurantCount(servingRestaurant: ServingRestaurant?)

    fun onServingRestaurantError(message: String?)
}
