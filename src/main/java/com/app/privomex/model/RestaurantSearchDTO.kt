package com.app.foodmandu.model

/** A food hit of the universal search: a vendor and its matching foods. */
class RestaurantSearchDTO(var vendorId: Int? = null, var vendorName: String? = null, var foods: List<FoodHit>? = null) {
    class FoodHit(var productId: Int? = null, var name: String? = null, var price: Double? = null)
}
