package com.app.foodmandu.model.response.homePageLayout

/** A running order shown on the home page, with its status. */
data class ActiveOrdersItem(
    var orderId: String? = null,
    var status: String? = null
)
