package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.mvpArch.feature.notification.NotificationListFragment

/** The General tab of the notifications. */
class GeneralNotificationFragment : NotificationListFragment(::GeneralNotificationPresenter, 15), GeneralNotificationView
