package com.app.foodmandu.mvpArch.feature.updateProfile

import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The edit-profile form. */
interface UpdateProfileView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showProfile(userInfo: UserInfoResponse)
    fun showFirstNameError()
    fun showLastNameError()
    fun showPhoneLengthError()
    fun showPhoneFormatError()

    /** The form passed its checks and is being sent. */
    fun showUpdateLoading()
    fun onProfileUpdated()
    fun showError(message: String?)
}
