package com.app.foodmandu.feature.cart.myBasket

import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import com.app.foodmandu.feature.cart.util.CartLineStore
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import com.app.foodmandu.util.Util
import com.google.gson.Gson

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

    /** The lines a guest left on the device (no server cart line), in every basket. */
    @JvmStatic
    fun guestLines(): List<Food> = Select().from(Food::class.java).execute<Food>().filter { CartItem.getCartByProductId(it.foodId) == null }

    /** At a log-out (also an account delete or a session expiry at start-up) the device drops its copy of the user's server carts (the lines with a server cart line); a guest's own lines stay. */
    @JvmStatic
    fun dropServerCarts() {
        Select().from(Food::class.java).execute<Food>().filter { CartItem.getCartByProductId(it.foodId) != null }.forEach(CartLineStore::remove)
        Delete().from(CartItem::class.java).execute<CartItem>()
    }

    /**
     * While the server holds the cart (a logged-in user), the baskets saved on the device are its
     * carts [carts] (ShoppingCartResponseItem): each basket, its store, its lines and their server ids.
     */
    @JvmStatic
    fun saveServerCarts(carts: Any?) {
        if (!Util.useServerCart()) return
        Delete().from(CartItem::class.java).execute<CartItem>()
        Delete().from(Food::class.java).execute<Food>()
        Delete().from(ShoppingCart::class.java).execute<ShoppingCart>()
        val gson = Gson()
        (carts as List<*>).filterIsInstance<ShoppingCartResponseItem>().forEach { cart ->
            val json = gson.toJsonTree(cart)
            gson.fromJson(json, ShoppingCart::class.java).save()
            if (Restaurant.searchByResturantId(cart.getmRestaurantId()) == null) gson.fromJson(json, Restaurant::class.java).save()
            cart.items.orEmpty().forEach { line ->
                gson.fromJson(line, Food::class.java).save()
                gson.fromJson(line, CartItem::class.java).save()
            }
        }
    }
}
