package com.app.foodmandu.model.request

/** Body of the cancel-tip reasons request: the order, the picked reason ids joined by commas, and a comment. */
data class CancelTipRequest(
    var orderId: String? = null,
    var reasonIds: String? = null,
    var comment: String? = null
)
