/*
 * Signs in, adds a store product, opens the cart and clicks its only line to show the edit dialog,
 * which is found by its simple class name used as tag. The heart press is checked by asking the
 * API for the store's favourite products. One plus press followed by save must then close the
 * dialog and change the subtotal.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.BackendRule
import support.waitUntil

/** A line of the store cart opens the edit dialog; its heart makes the food a favourite and a raised quantity is saved and shown. */
@RunWith(RobolectricTestRunner::class)
class EditShoppingCartDialogTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun cartLineOpensDialogThatFavouritesAndSavesQuantity() {
        CartFixtures.signIn(backend.url)
        val activity = CartFixtures.openCart(CartFixtures.addFromStorePage(1, 1))
        val rows = activity.findViewById<RecyclerView>(R.id.rv_cart_items)
        waitUntil { rows.adapter!!.itemCount == 1 }
        rows.row(0).performClick()
        // This is a lambda, so each call looks the fragment up again; after saving it returns null
        // once the dialog has gone.
        val dialog = { activity.supportFragmentManager.findFragmentByTag(EditShoppingCartDialog::class.java.simpleName) as EditShoppingCartDialog? }
        waitUntil { dialog()?.view != null }

        dialog()!!.requireView().findViewById<View>(R.id.editShoppingCartFavourite).performClick()
        waitUntil { CartFixtures.api(backend.url, "Store/FavouriteProducts?storeId=1").asJsonArray.size() == 1 }
        dialog()!!.requireView().findViewById<View>(R.id.editShoppingCartPlus).performClick()
        dialog()!!.requireView().findViewById<View>(R.id.editShoppingCartSave).performClick()
        waitUntil { dialog() == null && activity.findViewById<android.widget.TextView>(R.id.tv_cart_subtotal).text.endsWith("Rs 900.00") }
        val saved = CartFixtures.api(backend.url, "ShoppingCart/Detail").asJsonArray[0].asJsonObject["items"].asJsonArray[0].asJsonObject
        // One plus press is expected to leave the quantity at 2; the delta lets the value be
        // compared as a double.
        assertEquals(2.0, saved["quantity"].asDouble, 0.001)
    }
}
