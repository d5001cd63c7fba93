package com.app.foodmandu.model.request.feedback

/** Body of the order-feedback request. */
class SendOrderFeedbackRequest
