package com.app.foodmandu.model.checkoutResponse

/** Reply to the place-order request. */
class CheckoutResponse
