/*
 * Follows one cart line from the store page to the checkout's edit sheet. CartFixtures adds an
 * item and opens the cart; the checkout button shows CartCheckoutFragment; tapping its only row
 * opens storeEditCartBottomSheet. Each step waits on a view the previous step fills. The last
 * check reads the server cart through the fixtures' api helper.
 */
package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.BackendRule
import support.waitUntil

/** On the checkout a line opens the edit sheet; a raised quantity and a note reach the server, the quantity the total. */
@RunWith(RobolectricTestRunner::class)
class StoreEditCartBottomSheetTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun raisedQuantityUpdatesCartAndTotal() {
        CartFixtures.signIn(backend.url)
        val activity = CartFixtures.openCart(CartFixtures.addFromStorePage(1, 1))
        waitUntil { activity.findViewById<RecyclerView>(R.id.rv_cart_items).childCount == 1 }
        activity.findViewById<View>(R.id.btn_checkout).performClick()
        // The fragment is found by its TAG, and the ?. chain keeps the check false until its list
        // has its one row.
        waitUntil { activity.supportFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG)?.view?.findViewById<RecyclerView>(R.id.rvCheckoutItems)?.childCount == 1 }
        val checkout = activity.supportFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG) as CartCheckoutFragment
        val total = checkout.requireView().findViewById<TextView>(R.id.tvCheckoutTotal)
        waitUntil { total.text.toString() == "Rs 619.35" } // 450 + 10% service + 13% VAT + 60 delivery

        checkout.requireView().findViewById<RecyclerView>(R.id.rvCheckoutItems).getChildAt(0).performClick()
        // The sheet field is filled only after the row click, so its view is polled before use.
        waitUntil { checkout.storeEditCartBottomSheet?.view != null }
        val sheet = checkout.storeEditCartBottomSheet!!.requireView()
        sheet.findViewById<View>(R.id.editCartPlus).performClick()
        sheet.findViewById<EditText>(R.id.editCartComment).setText("No olives")
        sheet.findViewById<View>(R.id.editCartUpdate).performClick()
        // Raising the quantity to two doubles the food: 900 plus 10% is 990, plus 13% is 1118.70,
        // plus the same 60 delivery gives 1178.70.
        waitUntil { total.text.toString() == "Rs 1178.70" }
        val server = CartFixtures.api(backend.url, "ShoppingCart/Detail").toString()
        // The regex accepts a quantity of 2 or 2.0 and requires the comment to follow it directly
        // in the server's JSON.
        assertTrue(server, Regex("\"quantity\":2(\\.0)?,\"comment\":\"No olives\"").containsMatchIn(server))
    }
}
