package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse

/** The note shown before an account is deleted, with the consent the user must give. */
interface DeleteAccountImportantNoteView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showError(message: String?)

    /** [consentGiven] is the state the consent box is shown in. */
    fun onDeleteAccountFormLoaded(form: DeleteAccountFormResponse, consentGiven: Boolean)

    /** The form request is over, whatever its outcome. */
    fun onRequestFinished()
}
