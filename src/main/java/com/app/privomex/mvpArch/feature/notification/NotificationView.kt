package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.model.NotificationResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The notifications screen: a page of notifications, or a page that failed. */
interface NotificationView : MvpView {
    fun onNotificationResponse(response: NotificationResponse)

    fun onLoadError(page: Int, message: String?)
}
