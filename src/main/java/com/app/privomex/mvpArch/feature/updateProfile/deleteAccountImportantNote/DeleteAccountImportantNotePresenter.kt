package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import com.app.foodmandu.feature.shared.base.BasePresenter
import ui.actions.PresenterAction

/** Loads the delete-account form whose note is shown before the deletion. */
class DeleteAccountImportantNotePresenter : BasePresenter<DeleteAccountImportantNoteView>() {
    @JvmField
    val interactor = DeleteAccountImportantNoteInteractor()

    /** Loads the form (PresenterAction kind 0); [consentGiven] goes back with it to the view. */
    fun loadForm(consentGiven: Boolean) {
        ifViewAttached(PresenterAction(0, this, consentGiven))
    }
}
