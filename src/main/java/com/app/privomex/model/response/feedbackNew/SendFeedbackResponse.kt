package com.app.foodmandu.model.response.feedbackNew

/** Reply to sent order feedback. */
class SendFeedbackResponse
