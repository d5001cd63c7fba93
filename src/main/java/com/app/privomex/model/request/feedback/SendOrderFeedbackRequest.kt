package com.app.foodmandu.model.request.feedback

/** Body of the order-feedback request. */
class SendOrderFeedbackRequest(val orderId: String? = null, val rating: Float? = null, val comment: String? = null)
