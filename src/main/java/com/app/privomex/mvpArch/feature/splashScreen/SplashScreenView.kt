package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** What the splash presenter reports back while the app starts. */
interface SplashScreenView : MvpView {
    fun showProgress(show: Boolean)

    /** A fresh access token (refreshed, or a new guest session) arrived. */
    fun onTokenReceived(response: Any?)

    fun onTokenError(error: Throwable?)

    fun onAppInfoLoaded(response: AppInfoResponse?)

    fun onAppInfoError(message: String?)

    fun onProfileLoaded(profile: Any?)

    fun onProfileError(message: String?)

    fun onSocialLoginResponse(response: LoginResponseDto, socialLogin: SocialLogin)

    fun onSocialLoginError(message: String?)
}
