package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository

/** Holds the repository the delete-account form and the deletion go through. */
class DeleteAccountInteractor {
    @JvmField
    val repository = DeleteAccountRepository()
}
