package com.app.foodmandu.model.response.addtocart

import com.app.foodmandu.model.ShoppingCart

/** A cart as the server returns it (after a cart change, too): its store, item count and total. */
class ShoppingCartResponseItem : ShoppingCart()
