package com.app.foodmandu.model.event

/** Posted on the EventBus after order feedback has been sent. */
class FeedbackSuccessEvent(val urlId: Int)
