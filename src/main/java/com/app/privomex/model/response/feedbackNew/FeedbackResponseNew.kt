package com.app.foodmandu.model.response.feedbackNew

/** The order-feedback form of an order. */
class FeedbackResponseNew
