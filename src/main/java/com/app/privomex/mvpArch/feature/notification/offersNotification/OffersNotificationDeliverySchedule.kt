package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationDeliverySchedule

/** Stores the delivery schedule from the Offers tab's app info. */
class OffersNotificationDeliverySchedule(deliverySchedule: DeliverySchedule?, manager: DeliveryScheduleDbManager) :
    AllNotificationDeliverySchedule(deliverySchedule, manager)
