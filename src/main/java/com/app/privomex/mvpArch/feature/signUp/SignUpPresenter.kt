package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.feature.shared.base.BasePresenter

/**
 * The sign-up screen's presenter. The form is checked by SingleActionTask kind 0 and sent by
 * ActionDispatcher kind 3 through [interactor].
 */
class SignUpPresenter : BasePresenter<SignUpView>() {
    @JvmField
    val interactor = SignUpInteractor()
}
