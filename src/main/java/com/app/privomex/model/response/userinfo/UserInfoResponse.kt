package com.app.foodmandu.model.response.userinfo

/** The logged-in user's profile. */
class UserInfoResponse
