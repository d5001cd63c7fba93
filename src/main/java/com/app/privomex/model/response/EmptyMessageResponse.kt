package com.app.foodmandu.model.response

/** Stand-in result for a request whose reply carries no body. */
class EmptyMessageResponse
