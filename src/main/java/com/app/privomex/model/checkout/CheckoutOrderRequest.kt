package com.app.foodmandu.model.checkout

/** Body of the place-order request. */
class CheckoutOrderRequest
