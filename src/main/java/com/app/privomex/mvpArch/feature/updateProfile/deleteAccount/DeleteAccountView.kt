package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The delete-account form: the reasons to pick from, then the deletion. */
interface DeleteAccountView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun onDeleteAccountFormLoaded(form: DeleteAccountFormResponse)
    fun onAccountDeleted()
    fun showError(message: String?)
}
