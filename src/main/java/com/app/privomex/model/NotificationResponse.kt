package com.app.foodmandu.model

/** A page of the user's notifications, and how many there are in all. */
class NotificationResponse(
    var notifications: List<UserNotificationDTO>? = null,
    var totalCount: Int? = null
)
