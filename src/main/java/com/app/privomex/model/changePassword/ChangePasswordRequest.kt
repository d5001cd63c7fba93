package com.app.foodmandu.model.changePassword

/** Body of the change-password request. */
data class ChangePasswordRequest(
    var oldPassword: String? = null,
    var newPassword: String? = null,
    var confirmPassword: String? = null
)
