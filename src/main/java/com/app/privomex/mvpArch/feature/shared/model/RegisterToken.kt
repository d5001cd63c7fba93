package com.app.foodmandu.mvpArch.feature.shared.model

/** Body of the push-token registration request. */
class RegisterToken
