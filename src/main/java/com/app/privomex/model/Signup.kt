package com.app.foodmandu.model

/** Body of the sign-up request. */
data class Signup(
    var email: String? = null,
    var password: String? = null,
    var confirmPassword: String? = null,
    var phone: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var platform: String? = null
)
