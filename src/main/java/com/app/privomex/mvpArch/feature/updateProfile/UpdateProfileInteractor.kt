package com.app.foodmandu.mvpArch.feature.updateProfile

import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository

/** Holds the repository the profile is loaded from and saved through. */
class UpdateProfileInteractor {
    @JvmField
    val repository = UpdateProfileRepository()
}
