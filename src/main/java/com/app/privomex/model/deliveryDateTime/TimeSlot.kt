package com.app.foodmandu.model.deliveryDateTime

/** A delivery time slot offered at checkout: the label shown, the value sent, and whether it can be picked. */
data class TimeSlot(
    var name: String? = null,
    var value: String? = null,
    var available: Boolean? = null,
    var unavailableMsg: String? = null
)
