package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.feature.shared.base.BasePresenter

/**
 * The account tab's presenter. After a logout, ActionDispatcher type 10 reloads the home page
 * layout for the new guest session through [interactor].
 */
class AccountPresenter : BasePresenter<AccountView>() {
    @JvmField
    val interactor = AccountInteractor()
}
