package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationDeliverySchedule

/** Stores the delivery schedule from the Order tab's app info. */
class OrderNotificationDeliverySchedule(deliverySchedule: DeliverySchedule?, manager: DeliveryScheduleDbManager) :
    AllNotificationDeliverySchedule(deliverySchedule, manager)
