package com.app.foodmandu.model.checkoutResponse

import com.app.foodmandu.model.checkOutRecommendation.RecommendationData

/** Reply to the place-order request: the order and what to recommend after it. */
class CheckoutResponse(
    var orderId: String? = null,
    var orderNumber: String? = null,
    var message: String? = null,
    var recommendation: RecommendationData? = null
)
