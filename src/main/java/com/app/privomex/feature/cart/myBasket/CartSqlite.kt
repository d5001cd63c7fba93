package com.app.foodmandu.feature.cart.myBasket

import com.activeandroid.query.Delete
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart

/** Local basket storage. */
object CartSqlite {

    /** Deletes the basket of this restaurant with its food lines and server cart lines. */
    @JvmStatic
    fun deleteShoppingCart(restaurantId: String) {
        val cart = ShoppingCart.findByRestaurantId(restaurantId)
        cart?.shoppingCartId?.let {
            Delete().from(CartItem::class.java).where("shoppingCartId = ?", it).execute<CartItem>()
        }
        Delete().from(Food::class.java).where("restaurantId = ?", restaurantId).execute<Food>()
        Delete().from(ShoppingCart::class.java).where("restaurantId = ?", restaurantId).execute<ShoppingCart>()
    }
}
