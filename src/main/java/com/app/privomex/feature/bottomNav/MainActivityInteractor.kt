package com.app.foodmandu.feature.bottomNav

import app.callbacks3.LambdaDispatcher
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** Main-shell requests: the home page layout and the push-token registration of [owner]. */
class MainActivityInteractor(private val owner: MainActivityPresenter? = null) {
    val mainRepository = MainRepository()
    val homePageLayoutRepository = HomePageLayoutRepository()

    /** Registers this device's push token with the session token (LambdaDispatcher case 3). */
    @Suppress("UNCHECKED_CAST")
    fun sendToken(token: String, disposables: CompositeDisposable?): Single<Any> =
        LambdaDispatcher(owner, RegisterToken(), 3).invoke(token) as Single<Any>
}
