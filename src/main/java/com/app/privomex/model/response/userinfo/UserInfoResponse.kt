package com.app.foodmandu.model.response.userinfo

/** The logged-in user's profile; the password grant answers with it, carrying the session's token. */
class UserInfoResponse(
    var userId: Int? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var access_token: String? = null,
    var token_type: String? = null,
    var refresh_token: String? = null,
    var expires_in: Long? = null
)
