package com.app.foodmandu.model.login

/** Reply to a social login. */
class LoginResponseDto
