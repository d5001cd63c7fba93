package com.app.foodmandu.model.response

/** Reply of requests that report success; a checkout validation's also gives its key and payable total. */
class GeneralSuccessResponse(val checkoutKey: String? = null, val total: Double? = null)
