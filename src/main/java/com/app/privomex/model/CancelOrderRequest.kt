package com.app.foodmandu.model

/** Body of the cancel-order request: the order and the picked reason. */
data class CancelOrderRequest(
    var orderId: String? = null,
    var reason: String? = null
)
