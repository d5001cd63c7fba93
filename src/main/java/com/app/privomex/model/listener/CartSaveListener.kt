package com.app.foodmandu.model.listener

/** Told when an item has been added to the cart. */
interface CartSaveListener {
    fun cartSaved()
}
