package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository

/** Holds the repository the home page layout is reloaded from after a logout. */
class AccountInteractor {
    @JvmField
    val repository = HomePageLayoutRepository()
}
