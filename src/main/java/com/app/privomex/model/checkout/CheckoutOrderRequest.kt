package com.app.foodmandu.model.checkout

/** Body of the place-order request: the payable total, delivery address, coupon, payment, note and delivery time. */
class CheckoutOrderRequest(
    val vendorId: Int? = null,
    val totalAmount: Float? = null,
    val address: String? = null,
    val coupon: String? = null,
    val paymentMethod: String? = null,
    val remarks: String? = null,
    val deliveryTime: String? = null
)
