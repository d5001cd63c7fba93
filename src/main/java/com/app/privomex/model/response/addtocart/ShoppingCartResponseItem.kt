package com.app.foodmandu.model.response.addtocart

/** A cart as returned after a cart change. */
class ShoppingCartResponseItem
