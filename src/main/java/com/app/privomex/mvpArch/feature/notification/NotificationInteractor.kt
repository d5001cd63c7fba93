package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.mvpArch.feature.repository.NotificationRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** Pages of notifications by type; [repository] logs which notification was opened. */
class NotificationInteractor {
    @JvmField
    val repository = HomeRepository()

    @JvmField
    val notificationRepository = NotificationRepository()

    /** Page [page] of [size] notifications of [type] ("All", "General", "Offer", "Order"). */
    fun getNotifications(token: String, page: Int?, size: Int?, type: String, disposables: CompositeDisposable?): Single<Any> =
        notificationRepository.getNotifications(token, page, size, type, disposables)
}
