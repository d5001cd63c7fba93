package com.app.foodmandu.model.restaurant

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

/** A store's details: its name, menu categories (with their products) and banners. */
class StoreDetailResponse(var name: String? = null, var products: List<Category>? = null, var banners: List<StorePromoBanner>? = null) {
    class Category(var categoryId: Int? = null, var name: String? = null, var products: List<StoreProductsItem>? = null)
}
