package com.app.foodmandu.model.checkOutRecommendation

/** A titled section of recommendations shown after checkout. */
data class RecommendationData(
    var title: String? = null,
    var items: List<RecommendationItem> = emptyList()
)
