package com.app.foodmandu.mvpArch.feature.repository

import app.data.rx.ApiCallAction
import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/** The vendor rating of an order (ApiCallAction kind 2). */
class VendorRatingRepository : BaseRepository() {

    /** Sends [ratingData] (the rating as JSON) when the Single is subscribed. */
    fun submitRating(token: String, ratingData: String?, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate<Any>(ApiCallAction(this, token, ratingData, disposables, 2))
}
