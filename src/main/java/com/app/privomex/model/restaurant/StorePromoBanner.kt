package com.app.foodmandu.model.restaurant

/** A promo banner of a store; link is what tapping it opens. */
data class StorePromoBanner(
    var link: String? = null
)
