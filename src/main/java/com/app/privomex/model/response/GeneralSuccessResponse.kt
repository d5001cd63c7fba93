package com.app.foodmandu.model.response

/** Reply of requests that only report success. */
class GeneralSuccessResponse
