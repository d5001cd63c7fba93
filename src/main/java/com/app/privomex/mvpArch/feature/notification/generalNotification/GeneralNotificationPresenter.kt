package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.mvpArch.feature.notification.NotificationTabPresenter

/** The General tab's requests (StoreDetailViewAction kind 3; app info through StoreDetailDispatcher 17 and ResponseDispatcher 18). */
class GeneralNotificationPresenter : NotificationTabPresenter<GeneralNotificationView>(3, 17, 18, 16)
