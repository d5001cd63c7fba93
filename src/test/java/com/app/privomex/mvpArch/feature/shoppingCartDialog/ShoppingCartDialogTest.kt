package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import android.content.Intent
import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import support.BackendRule
import support.waitUntil

/** J29: a food link opens the restaurant page with the food's quick popup; a signed-in user unfavourites it and adds the chosen quantity. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartDialogTest {
    @get:Rule
    val backend = BackendRule()

    /** The restaurant page of store 1 opened by a link to its Margherita Pizza, and the popup it shows. */
    private fun openFoodLink(): ShoppingCartDialog {
        val intent = Intent(RuntimeEnvironment.getApplication(), RestaurantDetailActivityK::class.java).putExtra("vendorId", "1").putExtra("foodId", 101L)
        val page = Robolectric.buildActivity(RestaurantDetailActivityK::class.java, intent).setup().get()
        val dialog = { page.supportFragmentManager.findFragmentByTag(ShoppingCartDialog::class.java.simpleName) as ShoppingCartDialog? }
        waitUntil { dialog()?.view != null }
        return dialog()!!
    }

    @Test
    fun unfavouritesAndAddsChosenQuantityToServerCart() {
        CartFixtures.signIn(backend.url)
        CartFixtures.api(backend.url, "Product/Favourite", """{"productId":101,"action":"Add"}""")
        val dialog = openFoodLink()
        dialog.requireView().findViewById<View>(R.id.shoppingCartFavourite).performClick()
        waitUntil { CartFixtures.api(backend.url, "Store/FavouriteProducts?storeId=1").asJsonArray.size() == 0 }
        dialog.requireView().findViewById<View>(R.id.shoppingCartPlus).performClick()
        dialog.requireView().findViewById<View>(R.id.shoppingCartAdd).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == RuntimeEnvironment.getApplication().getString(R.string.store_added_to_cart) }
        val line = CartFixtures.api(backend.url, "ShoppingCart/Detail").asJsonArray[0].asJsonObject["items"].asJsonArray[0].asJsonObject
        assertEquals(101, line["productId"].asInt)
        assertEquals(2.0, line["quantity"].asDouble, 0.001)
    }

    /** A guest's food goes to the cart kept on the phone instead, under its store. */
    @Test
    fun guestAddsToLocalCart() {
        openFoodLink().requireView().findViewById<View>(R.id.shoppingCartAdd).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(450.0, ShoppingCart.findByRestaurantId("1").totalPrice, 0.001)
    }
}
