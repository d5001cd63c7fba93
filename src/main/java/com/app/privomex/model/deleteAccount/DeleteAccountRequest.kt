package com.app.foodmandu.model.deleteAccount

/** Body of the delete-account request. */
data class DeleteAccountRequest(
    var reason: String? = null,
    var comment: String? = null
)
