package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository

/** The login requests and the profile load that follows a login. */
class LoginInteractor {
    @JvmField
    val loginRepository: LoginRepository? = LoginRepository()

    /** The name the social-login dispatcher reads the same repository under. */
    val repository: LoginRepository?
        get() = loginRepository

    @JvmField
    val updateProfileRepository = UpdateProfileRepository()
}
