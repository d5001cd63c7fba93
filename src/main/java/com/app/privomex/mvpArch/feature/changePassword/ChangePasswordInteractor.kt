package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.mvpArch.feature.repository.ChangePasswordRepository

/** Holds the repository the new password is sent through. */
class ChangePasswordInteractor {
    @JvmField
    val repository = ChangePasswordRepository()
}
