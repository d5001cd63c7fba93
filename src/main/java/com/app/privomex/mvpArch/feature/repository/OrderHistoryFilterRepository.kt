package com.app.foodmandu.mvpArch.feature.repository

import app.data.rx.RequestDispatcher
import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/** The vendors the user has ordered from, to filter the order history by (RequestDispatcher kind 2). */
class OrderHistoryFilterRepository : BaseRepository() {

    /** Sent when the Single is subscribed; emits the vendor list. */
    fun getPreviouslyOrderedVendors(token: String, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate(RequestDispatcher(this, 2, token, disposables))
}
