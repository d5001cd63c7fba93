package com.app.foodmandu.mvpArch.feature.changePassword

import com.hannesdorfmann.mosby3.mvp.MvpView

/** The change-password form. */
interface ChangePasswordView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showOldPasswordError()
    fun hideOldPasswordError()
    fun showNewPasswordError()
    fun hideNewPasswordError()
    fun showConfirmPasswordError()
    fun hideConfirmPasswordError()
    fun showPasswordMismatchError()

    /** The form passed its checks and is being sent. */
    fun showChangePasswordLoading()
    fun onPasswordChanged()
    fun showError(message: String?)
}
