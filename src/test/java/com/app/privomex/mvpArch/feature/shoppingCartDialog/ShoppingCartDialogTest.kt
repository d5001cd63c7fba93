package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.R
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ShoppingCart
import com.google.gson.Gson
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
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

/** J29: a signed-in user raises the quantity in the quick popup and adds; the server cart holds the food. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartDialogTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun addsChosenQuantityToServerCart() {
        CartFixtures.signIn(backend.url)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ShoppingCartDialog.newInstance("1", 101, "Margherita Pizza", 450.0, false)
        dialog.show(host.supportFragmentManager, "cart")
        waitUntil { dialog.view != null }
        dialog.requireView().findViewById<View>(R.id.shoppingCartPlus).performClick()
        dialog.requireView().findViewById<View>(R.id.shoppingCartAdd).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.store_added_to_cart), ShadowToast.getTextOfLatestToast())
        val line = CartFixtures.api(backend.url, "ShoppingCart/Detail").asJsonArray[0].asJsonObject["items"].asJsonArray[0].asJsonObject
        assertEquals(101, line["productId"].asInt)
        assertEquals(2.0, line["quantity"].asDouble, 0.001)
    }

    /** A guest's food goes to the cart kept on the phone instead. */
    @Test
    fun guestAddsToLocalCart() {
        Gson().fromJson("""{"restaurantId":"1","name":"Himalayan Pizza House","minimumOrderAmount":"300"}""", Restaurant::class.java).save()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ShoppingCartDialog.newInstance("1", 101, "Margherita Pizza", 450.0, false)
        dialog.show(host.supportFragmentManager, "cart")
        waitUntil { dialog.view != null }
        dialog.requireView().findViewById<View>(R.id.shoppingCartAdd).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(450.0, ShoppingCart.findByRestaurantId("1").totalPrice, 0.001)
    }
}
