package com.app.foodmandu.mvpArch.feature.shared.model

/** Body of the push-token registration request: the push token and the device id this install keeps. */
data class RegisterToken(val token: String?, val deviceId: String?)
