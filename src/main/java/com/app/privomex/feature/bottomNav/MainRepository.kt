/*
 * Builds a deferred home page layout request: fetchWithToken hands its own
 * HomePageLayoutRepository, the token and the disposables to a RequestDispatcher.
 */
package com.app.foodmandu.feature.bottomNav

import app.data.rx.RequestDispatcher
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/** The home page layout requested with a token (RequestDispatcher kind 0). */
class MainRepository : BaseRepository() {
    private val homePageLayoutRepository = HomePageLayoutRepository()

    /**
     * Nothing runs when this is called; SingleCreate hands the dispatcher a fresh emitter each
     * time the returned Single is subscribed.
     */
    fun fetchWithToken(token: String, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(RequestDispatcher(homePageLayoutRepository, 0, token, disposables))
}
