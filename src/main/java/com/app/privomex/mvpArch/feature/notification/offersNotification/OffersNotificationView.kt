package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.NotificationResponse

/** The Offers notifications tab: its pages, a failed page, the reloaded app info. */
interface OffersNotificationView : BaseView {
    fun onNotificationsLoaded(response: NotificationResponse, flag: Boolean)

    fun onLoadError(page: Int, message: String?)

    fun showError(message: String?)

    fun onAppInfoSaved()
}
