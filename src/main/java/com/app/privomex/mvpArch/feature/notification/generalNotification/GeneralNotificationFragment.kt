package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.notification.NotificationListFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailDispatcher

/** The General tab of the notifications. */
class GeneralNotificationFragment : NotificationListFragment(), GeneralNotificationView {
    @JvmField
    var presenter: GeneralNotificationPresenter? = GeneralNotificationPresenter()

    override fun attachPresenter() {
        if (presenter == null) presenter = GeneralNotificationPresenter()
        presenter?.attachView(this)
    }

    override fun releasePresenter() {
        presenter?.detachView()
        presenter?.destroy()
        presenter = null
    }

    override fun loadPage(page: Int, size: Int, showProgress: Boolean) {
        presenter?.loadNotifications(page, size, showProgress)
    }

    override fun refreshAppInfo() {
        val context = context ?: return
        presenter?.refreshAppInfo(context)
    }

    override fun onNotificationClicked(notification: UserNotificationDTO) {
        StoreDetailDispatcher(this, 15).invoke(notification)
    }
}
