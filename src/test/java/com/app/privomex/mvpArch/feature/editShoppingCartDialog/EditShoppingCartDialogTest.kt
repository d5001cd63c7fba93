package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.BackendRule
import support.waitUntil

/** J30: the edit popup raises a cart line's quantity and saves it to the server cart. */
@RunWith(RobolectricTestRunner::class)
class EditShoppingCartDialogTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun savesRaisedQuantity() {
        CartFixtures.signIn(backend.url)
        val cart = CartFixtures.api(backend.url, "ShoppingCart/Item", """{"productId":101,"quantity":1}""").asJsonObject
        val line = cart["items"].asJsonArray[0].asJsonObject
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = EditShoppingCartDialog.newInstance("1", "101", line["shoppingCartItemId"].asInt, cart["shoppingCartId"].asInt, 1, "Margherita Pizza", false)
        dialog.show(host.supportFragmentManager, "edit")
        waitUntil { dialog.view != null }
        dialog.requireView().findViewById<View>(R.id.editShoppingCartPlus).performClick()
        dialog.requireView().findViewById<View>(R.id.editShoppingCartSave).performClick()
        waitUntil { !dialog.isAdded }
        val saved = CartFixtures.api(backend.url, "ShoppingCart/Detail").asJsonArray[0].asJsonObject["items"].asJsonArray[0].asJsonObject
        assertEquals(2.0, saved["quantity"].asDouble, 0.001)
    }

    /** The heart makes the food a favourite on the server. */
    @Test
    fun heartAddsFavourite() {
        CartFixtures.signIn(backend.url)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = EditShoppingCartDialog.newInstance("1", "101", null, null, 1, "Margherita Pizza", false)
        dialog.show(host.supportFragmentManager, "edit")
        waitUntil { dialog.view != null }
        dialog.requireView().findViewById<View>(R.id.editShoppingCartFavourite).performClick()
        waitUntil(5000) { CartFixtures.api(backend.url, "Store/FavouriteProducts?storeId=1").asJsonArray.size() == 1 }
    }
}
