package com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest

/** An auto-suggest entry of the store search. */
class StoreAutoSuggestItem(var productId: Int? = null, var name: String? = null)
