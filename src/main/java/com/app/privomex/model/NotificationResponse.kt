package com.app.foodmandu.model

/** A page of the user's notifications, how many there are in all, and how many of those were not seen before this answer. */
class NotificationResponse(
    var notifications: List<UserNotificationDTO>? = null,
    var totalCount: Int? = null,
    var unseenCount: Int? = null
)
