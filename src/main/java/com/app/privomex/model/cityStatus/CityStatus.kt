package com.app.foodmandu.model.cityStatus

/** Reply to the city-status request for a location: whether it is served, and the message to show. */
class CityStatus {
    var isServing: Boolean? = null
    var cityName: String? = null
    var message: String? = null
}
