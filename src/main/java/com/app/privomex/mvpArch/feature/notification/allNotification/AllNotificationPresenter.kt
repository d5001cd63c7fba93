package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.mvpArch.feature.notification.NotificationTabPresenter

/** The All tab's requests (StoreDetailViewAction kind 2; app info through StoreDetailDispatcher 14 and ResponseDispatcher 16). */
class AllNotificationPresenter : NotificationTabPresenter<AllNotificationView>(2, 14, 16, 13)
