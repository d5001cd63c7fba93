package com.app.foodmandu.model.appInfo

/** A delivery-schedule entry; targetIcon is the icon shown on the products it applies to. */
data class DeliverySchedule(
    var targetIcon: String? = null
)
