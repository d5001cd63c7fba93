package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import com.app.foodmandu.mvpArch.feature.notification.NotificationListFragment

/** The Order tab of the notifications. */
class OrderNotificationFragment : NotificationListFragment(::OrderNotificationPresenter, 21), OrderNotificationView
