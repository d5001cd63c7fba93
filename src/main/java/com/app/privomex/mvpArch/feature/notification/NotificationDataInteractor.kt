package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * The app info a notification tab reloads when shown (it carries the unread count); one request
 * per tab name, each the app-info request.
 */
class NotificationDataInteractor {
    private val appInfoRepository = AppInfoRepository()

    fun getAllNotifications(token: String, disposables: CompositeDisposable?): Single<Any?> =
        appInfoRepository.getAppInfo(token, disposables)

    fun getMyPrivateMessages(token: String, disposables: CompositeDisposable?): Single<Any?> =
        appInfoRepository.getAppInfo(token, disposables)

    fun getPromotionNotifications(token: String, disposables: CompositeDisposable?): Single<Any?> =
        appInfoRepository.getAppInfo(token, disposables)

    fun getOrderNotifications(token: String, disposables: CompositeDisposable?): Single<Any?> =
        appInfoRepository.getAppInfo(token, disposables)
}
