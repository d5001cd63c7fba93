package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationDeliverySchedule

/** Stores the delivery schedule from the home feed's app info. */
class HomeDeliverySchedule(deliverySchedule: DeliverySchedule?, manager: DeliveryScheduleDbManager) :
    AllNotificationDeliverySchedule(deliverySchedule, manager)
