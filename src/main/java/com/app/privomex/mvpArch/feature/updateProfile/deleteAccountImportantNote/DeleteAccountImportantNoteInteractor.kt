package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote

import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository

/** Holds the repository the delete-account form, with its note, is loaded from. */
class DeleteAccountImportantNoteInteractor {
    @JvmField
    val repository = DeleteAccountRepository()
}
