package com.app.foodmandu.model.response

/** Reply of requests that answer with a message (forgot password). */
class GeneralSuccessMessageResponse
