package com.app.foodmandu.model.response.addtocart

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.checkOutRecommendation.RecommendationItem
import com.google.gson.JsonObject

/**
 * A cart as the server returns it (after a cart change, too): its store, item count and total,
 * its lines (each a Food with its CartItem ids) and the items recommended with it.
 */
class ShoppingCartResponseItem : ShoppingCart() {
    var items: List<JsonObject>? = null

    var recommendations: List<RecommendationItem>? = null
}
