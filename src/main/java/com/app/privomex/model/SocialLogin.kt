package com.app.foodmandu.model

/** A social (Google/Facebook) sign-in: the provider's token. */
data class SocialLogin(
    var token: String? = null
)
