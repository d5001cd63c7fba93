package com.app.foodmandu.feature.cart.util

import com.activeandroid.query.Select
import com.app.foodmandu.feature.cart.myBasket.CartSqlite
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ShoppingCart

/** Changes the cart lines saved on the device and keeps the store's basket total in step. */
object CartLineStore {

    /** The lines saved for store [restaurantId]. */
    @JvmStatic
    fun lines(restaurantId: String?): List<Food> =
        Select().from(Food::class.java).where("restaurantId = ?", restaurantId.toString()).execute()

    /** The line of product [productId] in the basket of store [restaurantId], when it holds one. */
    @JvmStatic
    fun line(restaurantId: String?, productId: Int?): Food? = lines(restaurantId).firstOrNull { it.foodId == productId }

    /** How many of product [productId] the basket of store [restaurantId] holds. */
    @JvmStatic
    fun quantityOf(restaurantId: String?, productId: Int?): Float = line(restaurantId, productId)?.quantity ?: 0f

    /** Gives [food]'s line [quantity] (0 or less removes it); returns the new line, or null when removed. */
    @JvmStatic
    fun setQuantity(food: Food, quantity: Int, comment: String? = food.comment): Food? {
        food.delete()
        if (quantity <= 0) {
            updateBasket(food.restaurantId)
            return null
        }
        val restaurant = Restaurant.searchByResturantId(food.restaurantId)
        val line = Food(
            food.foodId, food.name, food.price, food.description, food.isFavourite, quantity.toFloat(), comment,
            (food.price ?: 0.0) * quantity, restaurant?.isVatApplicable ?: false, restaurant?.serviceCharge,
            food.restaurantId, restaurant?.minimumOrderAmount?.toFloatOrNull() ?: 0f
        )
        line.foodImage = food.foodImage
        line.oldprice = food.oldprice
        line.save()
        updateBasket(food.restaurantId)
        return line
    }

    /** Removes [food]'s line. */
    @JvmStatic
    fun remove(food: Food) {
        setQuantity(food, 0)
    }

    /** The basket's total and count (units) follow its lines; a basket without lines goes. */
    @JvmStatic
    fun updateBasket(restaurantId: String?) {
        val basket = ShoppingCart.findByRestaurantId(restaurantId) ?: return
        val lines = lines(restaurantId)
        if (lines.isEmpty()) {
            CartSqlite.deleteShoppingCart(restaurantId ?: return)
        } else {
            basket.setTotalPrice(lines.sumOf { it.lineTotal })
            basket.itemCount = lines.sumOf { it.quantity.toDouble() }.toInt()
            basket.save()
        }
    }
}
