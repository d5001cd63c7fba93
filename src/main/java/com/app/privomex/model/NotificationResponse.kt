package com.app.foodmandu.model

/** A page of the user's notifications. */
class NotificationResponse
