package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.notification.NotificationListFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailDispatcher

/** The Order tab of the notifications. */
class OrderNotificationFragment : NotificationListFragment(), OrderNotificationView {
    @JvmField
    var presenter: OrderNotificationPresenter? = OrderNotificationPresenter()

    override fun attachPresenter() {
        if (presenter == null) presenter = OrderNotificationPresenter()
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
        StoreDetailDispatcher(this, 21).invoke(notification)
    }
}
