package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.mvpArch.feature.notification.NotificationListFragment

/** The All tab of the notifications. */
class AllNotificationFragment : NotificationListFragment(::AllNotificationPresenter, 12), AllNotificationView
