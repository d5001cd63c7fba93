package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.notification.NotificationListFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailDispatcher

/** The Offers tab of the notifications. */
class OffersNotificationFragment : NotificationListFragment(), OffersNotificationView {
    @JvmField
    var presenter: OffersNotificationPresenter? = OffersNotificationPresenter()

    override fun attachPresenter() {
        if (presenter == null) presenter = OffersNotificationPresenter()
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
        StoreDetailDispatcher(this, 18).invoke(notification)
    }
}
