/*
 * Exercises the basket list opened from home's cart button, against the BackendRule backend. For a
 * signed-in user, baskets filled on two store pages give a badge of 2, each row shows store, total
 * and delivery time, a tap opens CartActivity for that store, and dismissing a row deletes that
 * basket on the server after a confirm dialog. For a guest, the test checks that address and hours
 * are those the store page loaded and that totals count units. The list is read through a lambda
 * because the RecyclerView only exists once the basket fragment is shown.
 */
package com.app.foodmandu.feature.cart.myBasket

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.atKathmandu
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.feature.bottomNav.texts
import com.app.foodmandu.feature.bottomNav.signInAtKathmandu
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.BackendRule
import support.waitUntil

/** Baskets filled on two store pages are counted on home and listed from its cart button; one opens its cart; a swipe deletes another on the server; a guest's baskets. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun homeCountsBasketsListsThemOpensOneAndSwipeDeletesAnother() {
        // Baskets are filled before MainActivity starts, so its first load already counts them.
        signInAtKathmandu()
        CartFixtures.addFromStorePage(1, 1)
        CartFixtures.addFromStorePage(2, 1, 2)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.findViewById<TextView>(R.id.tv_cart_badge)?.text?.toString() == "2" }

        main.findViewById<View>(R.id.fl_cart).performClick()
        // A lambda, because the basket list does not exist until the cart button has opened its
        // fragment.
        val list = { main.findViewById<RecyclerView>(R.id.rv_baskets) }
        waitUntil { list()?.childCount == 2 }
        // Child 1 is store 2's basket, as the extra checked after the click confirms.
        assertEquals("Momo Station", list()!!.getChildAt(1).findViewById<TextView>(R.id.address).text.toString())
        assertEquals("Rs 420.00 (2 items)", list()!!.getChildAt(1).findViewById<TextView>(R.id.price).text.toString())
        assertEquals("Delivery hours: 25-35 min", list()!!.getChildAt(1).findViewById<TextView>(R.id.delivery_hour).text.toString())

        list()!!.getChildAt(1).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CartActivity::class.java.name, started.component?.className)
        assertEquals("2", started.getStringExtra("cartRestaurantId"))

        (list()!!.adapter as ShoppingCartAdapter).onItemDismiss(0)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { list()!!.childCount == 1 }
        // Only store 2's basket is left on the server.
        assertEquals(listOf(2), CartFixtures.api(backend.url, "ShoppingCart/Detail").asJsonArray.map { it.asJsonObject["vendorId"].asInt })
    }

    /** A guest's baskets, filled on Daily Mart's page and on Burger Barn's (opened from home), show each store's address and hours as its page loaded them and count units. */
    @Test
    fun guestBasketsShowTheStoresAddressAndHoursAndCountUnits() {
        // home is an ActivityController, which lets the test pause and resume the home activity
        // later.
        val (home, store) = CartFixtures.guestAtDailyMart()
        CartFixtures.tapRows(store, 1) // Milk 1L
        atKathmandu()
        val page = CartFixtures.openRestaurantFromHome("Cheese Burger")
        CartFixtures.addFromPopup(page) // Cheese Burger x1
        page.binding!!.foodList.row(4).performClick()
        CartFixtures.addFromPopup(page, 1) // French Fries x2
        // Pausing and resuming home makes it read the baskets again before the list is opened.
        home.pause().resume()
        home.get().findViewById<View>(R.id.fl_cart).performClick()
        val list = { home.get().findViewById<RecyclerView>(R.id.rv_baskets) }
        waitUntil { list()?.childCount == 2 }
        // Burger Barn's "3 items" are one burger plus two fries, counting units, not lines.
        assertEquals(listOf("Daily Mart", "New Road, Kathmandu", "Rs 110.00 (1 item)", "Delivery hours: 00:00 - 24:00",
            "Burger Barn", "Baneshwor, Kathmandu", "Rs 720.00 (3 items)", "Delivery hours: 00:00 - 24:00"), (0..1).flatMap { list()!!.row(it).texts() })
        page.binding!!.foodList.row(4).performClick()
        CartFixtures.addFromPopup(page) // French Fries x3
        home.pause().resume()
        // One more fries: 870 - 720 = 150 per portion, and 3 + 1 = 4 units.
        waitUntil { list()!!.row(1).texts()[2] == "Rs 870.00 (4 items)" }
    }
}
