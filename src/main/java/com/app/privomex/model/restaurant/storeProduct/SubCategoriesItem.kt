package com.app.foodmandu.model.restaurant.storeProduct

/** A sub-category of a store's menu. */
data class SubCategoriesItem(
    var subCategoryId: Int? = null
)
