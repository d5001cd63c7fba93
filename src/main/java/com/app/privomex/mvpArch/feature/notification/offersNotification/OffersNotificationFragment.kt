package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import com.app.foodmandu.mvpArch.feature.notification.NotificationListFragment

/** The Offers tab of the notifications. */
class OffersNotificationFragment : NotificationListFragment(::OffersNotificationPresenter, 18), OffersNotificationView
