/*
 * Adds a food to the locally stored basket for its restaurant and then tells the listener that the
 * save is done. If the restaurant is not found locally, it is saved first. When a cart line for
 * the same restaurant and food already exists, only that line's quantity and note change.
 * Otherwise a new Food copy is saved, and the restaurant's ShoppingCart is created or updated with
 * vendor details before CartLineStore.updateBasket runs. Util.shouldSkipLocalCartSave() turns off
 * both save paths.
 */
package com.app.foodmandu.feature.cart.util

import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.listener.CartSaveListener
import com.app.foodmandu.util.Util

class CartSaveHelper(val food: Food?, val restaurant: Restaurant?) {

    /**
     * Must hold a CartSaveListener before addToCart is called, because the call ends with a
     * non-null assertion and a cast on this value.
     */
    var cartSaveListener: Any? = null

    fun addToCart(quantity: String?, message: String?) {
        if (Restaurant.searchByResturantId(restaurant?.restaurantId) == null) {
            restaurant?.save()
        }
        // A food the basket already holds gets the quantity added to its line (and its note, when one is given).
        val line = CartLineStore.line(restaurant?.restaurantId, food?.foodId)
        if (line != null && !Util.shouldSkipLocalCartSave()) {
            // Both amounts are cut to whole numbers before adding, so a stored 2 plus "1.5" gives
            // 3, and a null or unparsable quantity adds 0.
            CartLineStore.setQuantity(line, line.quantity.toInt() + (quantity?.toFloatOrNull() ?: 0f).toInt(), message ?: line.comment)
        } else if (!Util.shouldSkipLocalCartSave()) {
            val reducedQuantity = quantity?.toFloatOrNull() ?: 0f
            // The line total is the unit price times the parsed quantity, for example 150.0 × 2 =
            // 300.0; a missing price leaves this null, and the copy below stores 0.0 instead.
            val foodPrice = food?.price?.times(reducedQuantity)
            var shoppingCart = ShoppingCart.findByRestaurantId(restaurant?.restaurantId)
            if (shoppingCart == null) {
                shoppingCart = ShoppingCart(restaurant?.restaurantId)
            }
            // The copy takes VAT, service charge, id and minimum order from the restaurant; an
            // unparsable minimum order becomes 0.
            val carty = food?.let {
                Food(
                    it.foodId,
                    food.name,
                    food.price,
                    food.description,
                    food.isFavourite,
                    reducedQuantity,
                    message,
                    foodPrice ?: 0.0,
                    restaurant?.isVatApplicable ?: false,
                    restaurant?.serviceCharge,
                    restaurant?.restaurantId,
                    restaurant?.minimumOrderAmount?.toFloatOrNull() ?: 0f
                )
            }

            carty?.apply {
                foodImage = food?.foodImage
            }

            carty?.apply {
                oldprice = food?.oldprice ?: 0.0
            }

            carty?.save()
            shoppingCart.apply {
                setVendorName(restaurant?.name)
                setDeliveryHour(restaurant?.deliveryHour)
                setVendorAddress(restaurant?.vendorAddress)
            }
            shoppingCart.save()
            CartLineStore.updateBasket(restaurant?.restaurantId)

        }

        // Runs on every call, even when the skip flag meant nothing was saved.
        cartSaveListener!!.let {
            (it as CartSaveListener).cartSaved()
        }
    }

}
