package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import com.app.foodmandu.mvpArch.feature.notification.NotificationTabPresenter

/** The Offers tab's requests (StoreDetailViewAction kind 4; app info through StoreDetailDispatcher 20 and ResponseDispatcher 20). */
class OffersNotificationPresenter : NotificationTabPresenter<OffersNotificationView>(4, 20, 20, 19)
