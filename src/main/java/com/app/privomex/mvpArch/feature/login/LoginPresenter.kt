package com.app.foodmandu.mvpArch.feature.login

import app.appinfo.ActionDispatcher
import app.data.rx.RequestDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.operators.single.SingleCreate

/** Password and social login, then the profile of the new session. */
class LoginPresenter : BasePresenter<LoginView>() {
    @JvmField
    var interactor: LoginInteractor? = LoginInteractor()

    /** Checks the form, then sends the password grant (ActionDispatcher type 26). */
    fun login(username: String, password: String) {
        submit(ActionDispatcher(username, 26, password, this))
    }

    /** Exchanges a social provider's token for a session (ActionDispatcher type 25). */
    fun socialLogin(request: SocialLoginRequest, socialLogin: SocialLogin) {
        submit(ActionDispatcher(this, 25, request, socialLogin))
    }

    /**
     * Loads the profile of the session just stored (RequestDispatcher kind 3 saves it), then
     * finishes the login (ViewActionFunction case 6).
     */
    fun loadUserInfo() {
        val repository = interactor?.updateProfileRepository ?: return
        ifViewAttached(MvpBasePresenter.ViewAction { view ->
            baseSingle()
                .flatMap { token -> SingleCreate(RequestDispatcher(repository, 3, token, disposables)) }
                .applySchedulers()
                ?.subscribe(
                    { userInfo -> ViewActionFunction(view, this, 6).invoke(userInfo) },
                    { error ->
                        view.hideLoading()
                        view.onLoginFailure(error.localizedMessage)
                    }
                )
                ?.let { disposables?.add(it) }
        })
    }

    fun submit(action: MvpBasePresenter.ViewAction<in LoginView>) = ifViewAttached(action)

    fun callbackBuilder(action: MvpBasePresenter.ViewAction<in LoginView>) = ifViewAttached(action)
}
