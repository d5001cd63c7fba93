/*
 * Checks that CartSaveHelper.addToCart stores a guest's cart line through ActiveAndroid and
 * reports it through CartSaveListener, then opens the database again and reads back the
 * ShoppingCart totals, the Food line's comment and the restaurant's name.
 */
package com.app.foodmandu.feature.cart.util

import com.activeandroid.ActiveAndroid
import com.activeandroid.query.Select
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.listener.CartSaveListener
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A guest's cart line is stored in SQLite and read back after the database is opened again. */
@RunWith(RobolectricTestRunner::class)
class CartSaveHelperTest {

    @Test
    fun guestCartLineIsStoredAndReadBack() {
        val restaurant = Gson().fromJson("""{"restaurantId":"12","name":"Momo House"}""", Restaurant::class.java)
        // Priced 150.0 a unit, so the two units added below make 300.0.
        val food = Food(5, "Chicken Momo", 150.0, "", false, 1f, "", 150.0, false, 0.0, "12", 0f)
        var saved = false
        CartSaveHelper(food, restaurant).apply {
            cartSaveListener = object : CartSaveListener { override fun cartSaved() { saved = true } }
        }.addToCart("2", "extra hot")
        // The listener is checked straight after the call, so it must run before addToCart
        // returns.
        assertTrue(saved)

        ActiveAndroid.initialize(RuntimeEnvironment.getApplication())
        // The cart is found by the restaurantId the JSON gave the restaurant, "12".
        val cart = ShoppingCart.findByRestaurantId("12")
        assertEquals(2, cart.itemCount) // units, as a signed-in basket counts them
        assertEquals(300.0, cart.totalPrice, 0.001)
        val line = Select().from(Food::class.java).where("restaurantId = ?", "12").executeSingle<Food>()
        assertEquals("extra hot", line.comment)
        assertEquals("Momo House", Restaurant.searchByResturantId("12").name)
    }
}
