package com.app.foodmandu.feature.shared.repository

import app.data.rx.RequestDispatcher
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Home requests: city status (ViewSingleTask 4), click logging (ActionDispatcher 6), active
 * orders and the shake-game check (HomeRepositorySingleFactory), and the home page layout.
 */
class HomeRepository : BaseRepository() {
    private val homePageLayoutRepository = HomePageLayoutRepository()

    /** The home page layout for the token; sent when the Single is subscribed. */
    fun getHomePageLayout(token: String, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(RequestDispatcher(homePageLayoutRepository, 0, token, disposables))
}
