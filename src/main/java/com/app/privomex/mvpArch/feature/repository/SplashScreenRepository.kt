package com.app.foodmandu.mvpArch.feature.repository

import app.data.rx.RequestDispatcher
import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/** Guest sessions (through loginApiInterface) and the home page layout loaded at start-up. */
class SplashScreenRepository : BaseRepository() {
    private val homePageLayoutRepository = HomePageLayoutRepository()

    /** The home page layout for the token; nothing is sent until the Single is subscribed. */
    fun request(token: String, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(RequestDispatcher(homePageLayoutRepository, 0, token, disposables))
}
