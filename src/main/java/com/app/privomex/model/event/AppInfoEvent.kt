package com.app.foodmandu.model.event

/** Posted on the EventBus after the app-info cache has been rewritten. */
class AppInfoEvent
