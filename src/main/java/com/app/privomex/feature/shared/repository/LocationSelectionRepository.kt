package com.app.foodmandu.feature.shared.repository

import app.data.rx.RequestDispatcher
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/** Serving-restaurant count (RxTaskSubscriber kind 1) and the home page for a picked location. */
class LocationSelectionRepository : BaseRepository() {
    private val homePageLayoutRepository = HomePageLayoutRepository()

    /** The home page layout for the stored location; sent when the Single is subscribed. */
    fun loadLocations(token: String, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(RequestDispatcher(homePageLayoutRepository, 0, token, disposables))
}
