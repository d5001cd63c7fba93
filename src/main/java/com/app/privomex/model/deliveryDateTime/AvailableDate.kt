package com.app.foodmandu.model.deliveryDateTime

/** A delivery date offered at checkout: the label shown and the value sent. */
data class AvailableDate(
    var name: String? = null,
    var value: String? = null
)
