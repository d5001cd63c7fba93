package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The login screen: form errors, the session it gets, then the user's profile. */
interface LoginView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showUsernameError(message: Int)
    fun showPasswordError(message: Int)

    /** The password grant gave a session (the answer carries its token). */
    fun onLoginSuccess(response: UserInfoResponse)

    /** The social provider's token was exchanged for a session. */
    fun onSocialLoginSuccess(response: LoginResponseDto, socialLogin: SocialLogin)

    fun onLoginFailure(message: String?)

    /** The profile of the new session is loaded and saved. */
    fun onUserInfoSuccess(userInfo: UserInfoResponse)

    /** Everything after the login is done: the screen can close. */
    fun onLoginCompleted()
}
