package com.app.foodmandu.mvpArch.feature.splashScreen

import android.content.Context
import app.callback.ConsumerAction
import app.splash.SplashConsumer
import app.splash.SplashSingleLambda
import app.splash.SplashViewLambda
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap
import app.appinfo.ActionDispatcher as PresenterActionDispatcher
import app.callbacks.ActionDispatcher as TokenActionDispatcher

/** Start-up work of the splash: session token, app info, profile and home page layout. */
class SplashScreenPresenter(context: Context?) : BasePresenter<SplashScreenView>() {
    val interactor = SplashScreenInteractor(context?.applicationContext)
    val splashInteractor = SplashInteractor(interactor.splashScreenRepository)
    val loginInteractor = SplashLoginInteractor()
    val appInfoRepository = AppInfoRepository()

    /**
     * Refreshes the session with the refresh token. An empty one means the stored refresh token
     * of a logged-in user, or a new guest session when nobody is logged in.
     */
    fun reload(refreshToken: String) {
        val token = if (refreshToken.isEmpty() && Util.isLoggedIn()) Util.getRefreshToken() else refreshToken
        ifViewAttached(TokenActionDispatcher(token, this))
    }

    /** Loads and caches the app info (ConsumerAction.run). */
    fun loadAppInfo() {
        ifViewAttached(ConsumerAction(this, 0))
    }

    /** Loads the logged-in user's profile; the profile repository saves it. */
    fun loadProfile() {
        ifViewAttached(MvpBasePresenter.ViewAction<SplashScreenView> { view ->
            val mapper = ConsumerAction(SplashSingleLambda(this, 1), 28)
            val single = SingleFlatMap(createViewSingle(), mapper).applySchedulers()
            if (single != null) {
                val observer = ConsumerSingleObserver<Any>(
                    ConsumerAction(SplashViewLambda(view, 5), 29),
                    SplashConsumer(SplashViewLambda(view, 6), 0)
                )
                single.subscribe(observer)
                compositeDisposable?.add(observer)
            }
        })
    }

    /** Logs in again with a social provider's token (ActionDispatcher type 3). */
    fun socialLogin(request: SocialLoginRequest?, socialLogin: SocialLogin?) {
        ifViewAttached(PresenterActionDispatcher(this, 3, request, socialLogin))
    }

    /** Loads and saves the home page layout, then tells the listener (ActionDispatcher type 2). */
    fun getHomePageLayout(activity: BaseMvpActivity?, listener: HomeCategoriesHttpService.HomeCategoriesListener?) {
        ifViewAttached(PresenterActionDispatcher(this, 2, activity, listener))
    }
}
