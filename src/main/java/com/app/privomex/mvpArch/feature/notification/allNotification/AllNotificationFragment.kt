package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.notification.NotificationListFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailDispatcher

/** The All tab of the notifications. */
class AllNotificationFragment : NotificationListFragment(), AllNotificationView {
    @JvmField
    var presenter: AllNotificationPresenter? = AllNotificationPresenter()

    override fun attachPresenter() {
        if (presenter == null) presenter = AllNotificationPresenter()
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
        StoreDetailDispatcher(this, 12).invoke(notification)
    }
}
