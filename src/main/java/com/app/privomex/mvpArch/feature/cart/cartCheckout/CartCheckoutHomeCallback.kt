package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

/**
 * Told when the home page has been reloaded after an order (invoked with null, or with the reason
 * it could not be saved) or could not be loaded ([onError]).
 */
interface CartCheckoutHomeCallback : (Any?) -> Unit {
    fun onError(message: String?)
}
