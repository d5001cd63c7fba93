package com.app.foodmandu.model

/** Reply to the serving-restaurant count for a location. */
class ServingRestaurant {
    var isServing: Boolean? = null
    var servingCount: Int? = null
    var message: String? = null
}
