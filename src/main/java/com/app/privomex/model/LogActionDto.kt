package com.app.foodmandu.model

/** Reply to a logged click action. */
data class LogActionDto(
    var msgText: String? = null
)
