package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationDeliverySchedule

/** Stores the delivery schedule from the main screen's app info. */
class MainActivityDeliverySchedule(deliverySchedule: DeliverySchedule?, manager: DeliveryScheduleDbManager) :
    AllNotificationDeliverySchedule(deliverySchedule, manager)
