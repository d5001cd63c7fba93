package com.app.foodmandu.mvpArch.feature.repository

import app.reactive.ApiCallSource
import com.app.foodmandu.feature.shared.base.BaseRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/** Pages of the user's notifications (ApiCallSource's notification request). */
class NotificationRepository : BaseRepository() {

    /** Sent when the Single is subscribed. */
    fun getNotifications(token: String, page: Int?, size: Int?, type: String, disposables: CompositeDisposable?): Single<Any> =
        SingleCreate<Any>(ApiCallSource(this, token, page, size, type, disposables, NOTIFICATIONS))

    companion object {
        /** Any ApiCallSource kind other than 0 to 3 is the notification request. */
        private const val NOTIFICATIONS = 4
    }
}
