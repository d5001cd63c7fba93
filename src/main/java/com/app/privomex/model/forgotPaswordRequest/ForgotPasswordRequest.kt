package com.app.foodmandu.model.forgotPaswordRequest

/** Body of the forgot-password request. */
data class ForgotPasswordRequest(
    var email: String? = null
)
