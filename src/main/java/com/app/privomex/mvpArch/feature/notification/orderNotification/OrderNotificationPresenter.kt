package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import com.app.foodmandu.mvpArch.feature.notification.NotificationTabPresenter

/** The Order tab's requests (StoreDetailViewAction kind 5; app info through StoreDetailDispatcher 23 and ResponseDispatcher 22). */
class OrderNotificationPresenter : NotificationTabPresenter<OrderNotificationView>(5, 23, 22, 22)
