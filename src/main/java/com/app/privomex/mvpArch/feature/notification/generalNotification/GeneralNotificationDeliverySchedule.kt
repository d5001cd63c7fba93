package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationDeliverySchedule

/** Stores the delivery schedule from the General tab's app info. */
class GeneralNotificationDeliverySchedule(deliverySchedule: DeliverySchedule?, manager: DeliveryScheduleDbManager) :
    AllNotificationDeliverySchedule(deliverySchedule, manager)
