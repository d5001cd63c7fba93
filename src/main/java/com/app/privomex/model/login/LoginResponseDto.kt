package com.app.foodmandu.model.login

/** Reply to a social or guest login: the session's token. */
class LoginResponseDto(
    var access_token: String? = null,
    var token_type: String? = null,
    var refresh_token: String? = null,
    var expires_in: Long? = null
)
