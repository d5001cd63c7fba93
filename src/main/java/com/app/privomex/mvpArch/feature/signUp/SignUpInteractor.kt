package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.mvpArch.feature.repository.SignUpRepository

/** Holds the repository the sign-up request is sent through. */
class SignUpInteractor {
    @JvmField
    val repository = SignUpRepository()
}
