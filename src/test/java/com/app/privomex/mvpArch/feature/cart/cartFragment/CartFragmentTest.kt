package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.app.foodmandu.R
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import support.BackendRule
import support.waitUntil

/** J28: a guest's store cart shows its lines and totals; + raises a quantity; "Clear" empties the basket. */
@RunWith(RobolectricTestRunner::class)
class CartFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun quantityChangesTheTotalAndClearEmptiesTheBasket() {
        CartFixtures.basket(1, "Himalayan Pizza House", 300, arrayOf(101, "Margherita Pizza", 450.0, 1), arrayOf(104, "Coke 500ml", 90.0, 2))
        val intent = Intent(RuntimeEnvironment.getApplication(), CartActivity::class.java)
            .putExtra(CartActivity.EXTRA_RESTAURANT_ID, "1").putExtra(CartActivity.EXTRA_ACTION_BAR, true)
        val activity = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rv_cart_items)
        val subtotal = activity.findViewById<TextView>(R.id.tv_cart_subtotal)
        waitUntil { rows.childCount == 2 }
        assertTrue(subtotal.text.endsWith("Rs 630.00"))

        rows.getChildAt(0).findViewById<View>(R.id.btn_item_plus).performClick()
        waitUntil { subtotal.text.endsWith("1080.00") }
        assertEquals(1080.0, ShoppingCart.findByRestaurantId("1").totalPrice, 0.001)

        activity.findViewById<View>(R.id.btn_clear_cart).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
        assertNull(ShoppingCart.findByRestaurantId("1"))
    }

    /** J31: a picked rider tip raises the total and goes, with a checkout key, to the checkout. */
    @Test
    fun riderTipRaisesTheTotalAndReachesCheckout() {
        CartFixtures.signIn(backend.url)
        CartFixtures.api(backend.url, "ShoppingCart/Item", """{"productId":101,"quantity":1}""")
        CartFixtures.basket(1, "Himalayan Pizza House", 300, arrayOf(101, "Margherita Pizza", 450.0, 1))
        val intent = Intent(RuntimeEnvironment.getApplication(), CartActivity::class.java).putExtra(CartActivity.EXTRA_RESTAURANT_ID, "1")
        val activity = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        val tips = activity.findViewById<RecyclerView>(R.id.rv_cart_subtotal)
        waitUntil { tips.childCount > 0 }
        val options = tips.getChildAt(0).findViewById<ViewGroup>(R.id.ll_tip_options)
        (0 until options.childCount).map { options.getChildAt(it) as TextView }.first { it.text == "50" }.performClick()
        waitUntil { activity.findViewById<TextView>(R.id.tv_cart_total).text.endsWith("500.00") }

        activity.findViewById<View>(R.id.btn_checkout).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("CartCheckoutFragment") != null }
        val args = activity.supportFragmentManager.findFragmentByTag("CartCheckoutFragment")!!.requireArguments()
        assertEquals("50", args.getString("tipAmount"))
        assertTrue(!args.getString("checkoutId").isNullOrEmpty())
    }

    /** Below the store's minimum order the server's reason shows and the checkout does not open. */
    @Test
    fun belowMinimumOrderShowsTheReasonAndStaysOnTheCart() {
        CartFixtures.signIn(backend.url)
        CartFixtures.api(backend.url, "ShoppingCart/Item", """{"productId":104,"quantity":1}""")
        CartFixtures.basket(1, "Himalayan Pizza House", 300, arrayOf(104, "Coke 500ml", 90.0, 1))
        val intent = Intent(RuntimeEnvironment.getApplication(), CartActivity::class.java).putExtra(CartActivity.EXTRA_RESTAURANT_ID, "1")
        val activity = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.btn_checkout).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { org.robolectric.Shadows.shadowOf(it).message?.toString() } == "The minimum order at Himalayan Pizza House is Rs. 300." }
        assertNull(activity.supportFragmentManager.findFragmentByTag("CartCheckoutFragment"))
    }
}
