package com.app.foodmandu.model.deliveryDateTime

/** A delivery time slot offered at checkout: the label shown and the value sent. */
data class TimeSlot(
    var name: String? = null,
    var value: String? = null
)
