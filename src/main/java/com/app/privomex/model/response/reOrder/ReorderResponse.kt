package com.app.foodmandu.model.response.reOrder

/** Reply to a reorder request: the store whose cart now holds the order's items. */
class ReorderResponse(var restaurantId: String? = null)
