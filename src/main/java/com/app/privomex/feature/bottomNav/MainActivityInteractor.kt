package com.app.foodmandu.feature.bottomNav

import app.callbacks3.LambdaDispatcher
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** Main-shell requests: the home page layout and the push-token registration of [owner]. */
class MainActivityInteractor(private val owner: MainActivityPresenter? = null) {
    val mainRepository = MainRepository()
    val homePageLayoutRepository = HomePageLayoutRepository()

    /** Registers this device's push token and id with the session token (LambdaDispatcher case 3). */
    @Suppress("UNCHECKED_CAST")
    fun sendToken(token: String, disposables: CompositeDisposable?): Single<Any> {
        val register = RegisterToken(Prefs.getString(Prefs.KEY_PUSH_TOKEN, null), Prefs.appContext?.let { Util.getDeviceId(it) })
        return LambdaDispatcher(owner, register, 3).invoke(token) as Single<Any>
    }
}
