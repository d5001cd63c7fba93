package com.app.foodmandu.model.event

/** A picked location: coordinates and the address text. */
data class UserLocationData(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var userAddress: String? = null
)
