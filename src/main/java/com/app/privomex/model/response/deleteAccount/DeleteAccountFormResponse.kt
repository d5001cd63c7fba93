package com.app.foodmandu.model.response.deleteAccount

/** The delete-account form: its reasons and notes. */
class DeleteAccountFormResponse(
    var note: String? = null,
    var reasons: List<String>? = null
)
