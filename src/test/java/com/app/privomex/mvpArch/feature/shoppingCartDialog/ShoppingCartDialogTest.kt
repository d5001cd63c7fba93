package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import android.view.View
import android.widget.ImageView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.atKathmandu
import com.app.foodmandu.feature.bottomNav.guestSession
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.feature.bottomNav.signInAtKathmandu
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures.addFromPopup
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures.popup
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.BackendRule
import support.waitUntil

/**
 * Home's food card opens Burger Barn's page with the food's quick popup; a signed-in
 * user unfavourites it and adds to what the cart holds; a guest's basket keeps the loaded store.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartDialogTest {
    @get:Rule
    val backend = BackendRule()

    /** Taps the page's menu row [row] (Classic Burger 1, Cheese Burger 2); returns its popup's view. */
    private fun openFood(page: RestaurantDetailActivityK, row: Int): View {
        page.binding!!.foodList.row(row).performClick()
        return popup(page).requireView()
    }

    @Test
    fun unfavouritesAndAddsToWhatTheServerCartHolds() {
        signInAtKathmandu()
        CartFixtures.api(backend.url, "Product/Favourite", """{"productId":32,"action":"Add"}""")
        val page = CartFixtures.openRestaurantFromHome("Cheese Burger")
        popup(page).requireView().findViewById<View>(R.id.shoppingCartFavourite).performClick()
        waitUntil { CartFixtures.api(backend.url, "Store/FavouriteProducts?storeId=3").asJsonArray.size() == 0 }
        addFromPopup(page, 2) // Cheese Burger x3
        val heart = openFood(page, 2).findViewById<ImageView>(R.id.shoppingCartFavourite)
        assertEquals(R.drawable.ic_favourite_off, shadowOf(heart.drawable).createdFromResId)
        addFromPopup(page)
        val line = CartFixtures.api(backend.url, "ShoppingCart/Detail").asJsonArray[0].asJsonObject["items"].asJsonArray[0].asJsonObject
        assertEquals(32, line["productId"].asInt)
        assertEquals(4.0, line["quantity"].asDouble, 0.001)
    }

    /** A guest's foods go to the cart kept on the phone, under the store as its page loaded it. */
    @Test
    fun guestAddsToLocalCartUnderTheLoadedStore() {
        guestSession()
        atKathmandu()
        val page = CartFixtures.openRestaurantFromHome("Cheese Burger")
        addFromPopup(page, 1) // Cheese Burger x2
        openFood(page, 2)
        addFromPopup(page) // Cheese Burger x3
        openFood(page, 1)
        addFromPopup(page) // Classic Burger
        val basket = ShoppingCart.findByRestaurantId("3")
        assertEquals(listOf("Burger Barn", "00:00 - 24:00"), listOf(basket.vendorName, basket.deliveryHour))
        assertEquals(3 * 420.0 + 380.0, basket.totalPrice, 0.001)
        val store = Restaurant.searchByResturantId("3")
        assertEquals(listOf(true, 10.0, 250f), listOf(store.isVatApplicable, store.serviceCharge, store.minimumOrderAmount.toFloat()))
    }
}
