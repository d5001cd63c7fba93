package com.app.foodmandu.model.login

/** Body of the social-login request. */
data class SocialLoginRequest(
    var provider: String? = null,
    var token: String? = null,
    var email: String? = null,
    var name: String? = null
)
