package com.app.foodmandu.model

/** One order of the order-history list. */
data class OrderHistory(
    var orderId: String? = null,
    var orderNumber: String? = null,
    var vendorName: String? = null,
    var deliveryDateTime: String? = null
)
