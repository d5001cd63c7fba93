package com.app.foodmandu.model.restaurant.storeProduct

/** A store's menu: its categories and products. */
class StoreProductResponse
