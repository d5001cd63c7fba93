package com.app.foodmandu.mvpArch.feature.updateProfile

import app.callbacks.CallbackDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource

/**
 * Loads the profile into the form; the form itself is checked by ViewSingleTask type 10 and sent
 * by ActionDispatcher kind 17 through [interactor].
 */
class UpdateProfilePresenter : BasePresenter<UpdateProfileView>() {
    @JvmField
    val interactor = UpdateProfileInteractor()

    /** Loads the profile (CallbackDispatcher branch 12); the repository saves it as it arrives. */
    fun loadProfile() {
        ifViewAttached(MvpBasePresenter.ViewAction { view ->
            view.showLoading()
            @Suppress("UNCHECKED_CAST")
            baseSingle()
                .flatMap { token -> CallbackDispatcher(this, 12).invoke(token) as SingleSource<Any?> }
                .applySchedulers()
                ?.subscribe(
                    { userInfo ->
                        view.hideLoading()
                        view.showProfile(userInfo as UserInfoResponse)
                    },
                    { error ->
                        view.hideLoading()
                        view.showError(error.localizedMessage)
                    }
                )
                ?.let { disposables?.add(it) }
        })
    }

    fun execute(action: MvpBasePresenter.ViewAction<in UpdateProfileView>) = ifViewAttached(action)
}
