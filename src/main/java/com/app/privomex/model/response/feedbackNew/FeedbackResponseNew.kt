package com.app.foodmandu.model.response.feedbackNew

/** The order-feedback form of an order: the order, what to rate, and the rating and comment already given. */
class FeedbackResponseNew(
    var orderNumber: String? = null,
    var vendorName: String? = null,
    var questions: List<String>? = null,
    var rating: Float? = null,
    var comment: String? = null
)
