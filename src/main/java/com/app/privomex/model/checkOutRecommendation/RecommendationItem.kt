package com.app.foodmandu.model.checkOutRecommendation

/** One recommendation card and the link it opens. */
data class RecommendationItem(
    var image: String? = null,
    var title: String? = null,
    var subTitle1: String? = null,
    var subTitle2: String? = null,
    var recommendationLink: RecommendationLink? = null
)
