package com.app.foodmandu.model.event

/** Posted on the EventBus when the session changes (log out, expired token). */
class LoginEvent
