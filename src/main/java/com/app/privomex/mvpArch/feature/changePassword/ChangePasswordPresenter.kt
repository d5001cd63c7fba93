package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/**
 * The change-password screen's presenter. The form is checked by ViewSingleTask type 11 and sent
 * by ActionDispatcher kind 26 through [interactor].
 */
class ChangePasswordPresenter : BasePresenter<ChangePasswordView>() {
    @JvmField
    val interactor = ChangePasswordInteractor()

    fun execute(action: MvpBasePresenter.ViewAction<in ChangePasswordView>) = ifViewAttached(action)
}
