package com.app.foodmandu.model.restaurant

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

/** A store's details: its name, address, hours, menu categories (with their products) and banners. */
class StoreDetailResponse(var name: String? = null, var products: List<Category>? = null, var banners: List<StorePromoBanner>? = null,
    var vendorLocation: String? = null, var openingHours: String? = null) {
    class Category(var categoryId: Int? = null, var name: String? = null, var products: List<StoreProductsItem>? = null)
}
