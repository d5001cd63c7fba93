package com.app.foodmandu.model.checkOutRecommendation

/**
 * Where a recommendation leads. action "Direct" navigates; type is Vendor, Food or Category.
 * menuId -1 means no food item is linked.
 */
data class RecommendationLink(
    var action: String? = null,
    var type: String? = null,
    var vendorId: Long? = null,
    var menuId: Long = -1L,
    var categoryId: Long = 0L
)
