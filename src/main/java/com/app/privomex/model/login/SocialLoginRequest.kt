package com.app.foodmandu.model.login

/** Body of the social-login request. */
class SocialLoginRequest
