package com.app.foodmandu.mvpArch.feature.splashScreen

import android.content.Context
import app.data.rx.ApiCallAction
import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository
import com.app.foodmandu.util.Util
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/** Token work of the splash: the login repository for social logins and the session refresh. */
class SplashScreenInteractor(private val context: Context?) {
    val repository: LoginRepository? = LoginRepository()
    val splashScreenRepository = SplashScreenRepository()

    /**
     * Asks for a new access token. With grant type "refresh_token" the stored refresh token is
     * exchanged; with "password" (no refresh token) a new guest session is opened for this device.
     */
    fun callNewToken(grantType: String, disposables: CompositeDisposable?, refreshToken: String?): Single<Any> {
        val deviceId = if (context != null) Util.getDeviceId(context) else ""
        val body = if (grantType == "refresh_token") refreshToken ?: "" else ""
        return SingleCreate(ApiCallAction(splashScreenRepository, deviceId, body, disposables, 0))
    }
}

/** Holds the splash repository whose request loads the home page layout. */
class SplashInteractor(val repository: SplashScreenRepository)

/** Holds the repository the profile is loaded from once a session exists. */
class SplashLoginInteractor {
    val updateProfileRepository = UpdateProfileRepository()
}
