package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.BackendRule
import support.waitUntil

/** J34: on the checkout a line opens the edit sheet; a raised quantity reaches the server and the total. */
@RunWith(RobolectricTestRunner::class)
class StoreEditCartBottomSheetTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun raisedQuantityUpdatesCartAndTotal() {
        CartFixtures.signIn(backend.url)
        CartFixtures.api(backend.url, "ShoppingCart/Item", """{"productId":101,"quantity":1}""")
        CartFixtures.basket(1, "Himalayan Pizza House", 300, arrayOf(101, "Margherita Pizza", 450.0, 1))
        val intent = Intent(RuntimeEnvironment.getApplication(), CartActivity::class.java).putExtra(CartActivity.EXTRA_RESTAURANT_ID, "1")
        val activity = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.btn_checkout).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG)?.view?.findViewById<RecyclerView>(R.id.rvCheckoutItems)?.childCount == 1 }
        val checkout = activity.supportFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG) as CartCheckoutFragment
        val total = checkout.requireView().findViewById<TextView>(R.id.tvCheckoutTotal)
        val before = total.text.toString().filter { it.isDigit() || it == '.' }.toDouble()

        checkout.requireView().findViewById<RecyclerView>(R.id.rvCheckoutItems).getChildAt(0).performClick()
        waitUntil { checkout.storeEditCartBottomSheet?.view != null }
        val sheet = checkout.storeEditCartBottomSheet!!.requireView()
        sheet.findViewById<View>(R.id.editCartPlus).performClick()
        sheet.findViewById<View>(R.id.editCartUpdate).performClick()
        waitUntil { total.text.toString().filter { it.isDigit() || it == '.' }.toDouble() == before + 450 }
        val server = CartFixtures.api(backend.url, "ShoppingCart/Detail").toString()
        assertTrue(server, Regex("\"quantity\":2(\\.0)?[,}]").containsMatchIn(server))
    }
}
