package com.app.foodmandu.model

/** One line of the cart's sub-total block; description is the link its info icon opens. */
data class ShoppingCartTotals(
    var description: String? = null
)
