package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The sign-up form: one error per field, then the server's answer. */
interface SignUpView : MvpView {
    fun showLoading()
    fun hideProgress()
    /** [message] is the string resource of the reason. */
    fun showEmailError(message: Int)
    fun showPasswordError(message: Int)
    fun showConfirmPasswordError(message: Int)
    fun showFirstNameError()
    fun showLastNameError()
    fun showPhoneNumberError()
    fun showPasswordMismatch()
    fun onSignUpSuccess(response: GeneralSuccessResponse)
    fun onSignUpFailure(message: String?)
}
