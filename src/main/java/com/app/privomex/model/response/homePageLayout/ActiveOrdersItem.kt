package com.app.foodmandu.model.response.homePageLayout

/** A running order shown on the home page. */
data class ActiveOrdersItem(
    var orderId: String? = null
)
