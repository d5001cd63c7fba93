package com.app.foodmandu.model.restaurant.storeProduct

/** A product of a store search. */
class StoreProductsItem
