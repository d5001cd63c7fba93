package com.app.foodmandu.feature.shared.repository

import app.reactive.UniversalSearchSource
import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * The universal search: foods (RxTaskSubscriber kind 3) and restaurants (UniversalSearchSource),
 * 20 to a page.
 */
class UniversalSearchRepository : BaseRepository() {

    /**
     * Restaurants matching [query] around the delivery location, one page of 20; sent when the
     * Single is subscribed.
     */
    fun searchRestaurants(token: String, query: String?, page: Int?, latitude: String?, longitude: String?, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(UniversalSearchSource(this, token, query, page, latitude, longitude, null, null, false, disposables))
}
