package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.NotificationResponse

/** The Order notifications tab: its pages, a failed page, the reloaded app info. */
interface OrderNotificationView : BaseView {
    fun onNotificationsLoaded(response: NotificationResponse, flag: Boolean)

    fun onLoadError(page: Int, message: String?)

    fun showError(message: String?)

    fun onAppInfoSaved()
}
