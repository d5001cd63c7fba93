package com.app.foodmandu.model

/** One order of the order-history list: whether it still runs, and the photos of its items. */
data class OrderHistory(
    var orderId: String? = null,
    var orderNumber: String? = null,
    var vendorName: String? = null,
    var deliveryDateTime: String? = null,
    var isActive: Boolean? = null,
    var images: ArrayList<String>? = null
)
