package com.app.foodmandu.model

/** Body of the update-profile request. */
data class UpdateProfile(
    var fullName: String? = null,
    var phone: String? = null,
    var firstName: String? = null,
    var lastName: String? = null
)
