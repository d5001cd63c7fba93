package com.app.foodmandu.model.restaurant.storeProduct

/** A product of a store search. */
class StoreProductsItem(var productId: Int? = null, var name: String? = null, var price: Double? = null, var isFavourite: Boolean? = null)
