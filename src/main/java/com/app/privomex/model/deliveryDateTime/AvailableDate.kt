package com.app.foodmandu.model.deliveryDateTime

/** A delivery date offered at checkout: the label shown, the value sent, and whether it can be picked. */
data class AvailableDate(
    var name: String? = null,
    var value: String? = null,
    var available: Boolean? = null,
    var unavailableMsg: String? = null
)
