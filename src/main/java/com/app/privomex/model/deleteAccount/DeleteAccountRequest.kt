package com.app.foodmandu.model.deleteAccount

/** Body of the delete-account request. */
class DeleteAccountRequest
