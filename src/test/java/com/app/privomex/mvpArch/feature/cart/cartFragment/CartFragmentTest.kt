package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.feature.bottomNav.signInAtKathmandu
import com.app.foodmandu.feature.bottomNav.texts
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.constants.HttpConstants
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.BackendRule
import support.logIn
import support.openAccountTab
import support.pressOkOn
import support.waitUntil

/** The store cart shows what the store page added; a quantity, a deletion (the recommendations follow), a recommendation and "Clear" reach the server. A guest's cart stays on the device until the login at checkout. */
@RunWith(RobolectricTestRunner::class)
class CartFragmentTest {
    @get:Rule
    val backend = BackendRule()

    /** The server cart's lines: product id to quantity. */
    private fun serverLines() = CartFixtures.api(backend.url, "ShoppingCart/Detail").asJsonArray
        .flatMap { it.asJsonObject.getAsJsonArray("items") }.associate { it.asJsonObject["productId"].asInt to it.asJsonObject["quantity"].asInt }

    @Test
    fun storePageLinesShowAndChangesReachTheServer() {
        CartFixtures.signIn(backend.url)
        val activity = CartFixtures.openCart(CartFixtures.addFromStorePage(1, 1, 1, 5)) // Margherita twice, Coke
        val rows = activity.findViewById<RecyclerView>(R.id.rv_cart_items)
        val subtotal = activity.findViewById<TextView>(R.id.tv_cart_subtotal)
        waitUntil { rows.adapter!!.itemCount == 2 }
        assertEquals(listOf("2", "1"), (0..1).map { rows.row(it).findViewById<TextView>(R.id.tv_item_quantity).text.toString() })
        assertTrue(subtotal.text.endsWith("Rs 990.00"))

        rows.row(1).findViewById<View>(R.id.btn_item_plus).performClick()
        waitUntil { subtotal.text.endsWith("Rs 1080.00") }
        assertEquals(mapOf(101 to 2, 104 to 2), serverLines())
        rows.row(0).findViewById<View>(R.id.iv_item_delete).performClick()
        waitUntil { rows.adapter!!.itemCount == 1 }
        assertEquals(mapOf(104 to 2), serverLines())

        val recommended = activity.findViewById<RecyclerView>(R.id.rv_cart_recommendations)
        // the removed Margherita is recommended again
        waitUntil { recommended.adapter?.itemCount == 3 }
        assertEquals("Margherita Pizza", recommended.row(0).findViewById<TextView>(R.id.tv_recommendation_title).text.toString())
        recommended.row(1).findViewById<View>(R.id.btn_recommendation_add).performClick() // Pepperoni
        waitUntil { rows.adapter!!.itemCount == 2 }
        assertEquals(mapOf(104 to 2, 102 to 1), serverLines())

        val clear = activity.findViewById<Button>(R.id.btn_clear_cart)
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), clear.currentTextColor)
        clear.performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(emptyMap<Int, Int>(), serverLines())
    }

    /** A restaurant's lines added from its quick popup, opened from home's baskets, do not read as unavailable while it is open. */
    @Test
    fun restaurantPopupLinesReadAvailable() {
        signInAtKathmandu()
        val page = CartFixtures.openRestaurantFromHome("Cheese Burger")
        CartFixtures.addFromPopup(page)
        page.binding!!.foodList.row(1).performClick() // Classic Burger
        CartFixtures.addFromPopup(page)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.fl_cart).performClick()
        waitUntil { (main.findViewById<RecyclerView>(R.id.rv_baskets)?.adapter?.itemCount ?: 0) == 1 }
        main.findViewById<RecyclerView>(R.id.rv_baskets).row(0).performClick()
        val cart = Robolectric.buildActivity(CartActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = cart.findViewById<RecyclerView>(R.id.rv_cart_items)
        waitUntil { rows.adapter?.itemCount == 2 }
        assertEquals(listOf("Cheese Burger", "Rs 420.00", "", "Classic Burger", "Rs 380.00", ""),
            (0..1).flatMap { rows.row(it).texts().take(3) })
    }

    /** A guest's taps on Daily Mart's page (opened from home) stay on the device: home's badge, the baskets and the cart show them; checkout asks to log in, then the lines go to the user's cart (kept on the device while the connection is cut) and the checkout opens. */
    @Test
    fun guestCartStaysOnTheDeviceUntilTheLoginAtCheckout() {
        val (home, store) = CartFixtures.guestAtDailyMart()
        CartFixtures.tapRows(store, 1, 1, 2, 2) // Milk twice, Yoghurt twice
        assertEquals("4 items · Rs 500.00", store.binding!!.cartCount.text.toString())
        home.pause().resume()
        assertEquals("1", home.get().findViewById<TextView>(R.id.tv_cart_badge).text.toString())
        home.get().findViewById<View>(R.id.fl_cart).performClick()
        waitUntil { home.get().findViewById<RecyclerView>(R.id.rv_baskets)?.childCount == 1 }
        val basket = home.get().findViewById<RecyclerView>(R.id.rv_baskets).getChildAt(0)
        assertEquals(listOf("Daily Mart", "Rs 500.00 (4 items)"), listOf(R.id.address, R.id.price).map { basket.findViewById<TextView>(it).text.toString() })

        store.findViewById<View>(R.id.cartBar).performClick()
        val cart = Robolectric.buildActivity(CartActivity::class.java, shadowOf(store).nextStartedActivity).setup()
        val rows = cart.get().findViewById<RecyclerView>(R.id.rv_cart_items)
        assertEquals(listOf("2", "2"), (0..1).map { rows.row(it).findViewById<TextView>(R.id.tv_item_quantity).text.toString() })
        cart.get().findViewById<View>(R.id.btn_checkout).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(cart.get()).nextStartedActivity.component?.className)
        logIn()
        HttpConstants.baseUrl = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" } // the connection is cut
        cart.pause().resume()
        pressOkOn("Failed to connect")
        HttpConstants.baseUrl = backend.url
        cart.pause().resume()
        waitUntil { serverLines() == mapOf(41 to 2, 42 to 2) }
        waitUntil { rows.adapter!!.itemCount == 2 }
        cart.get().findViewById<View>(R.id.btn_checkout).performClick()
        val checkout = { cart.get().supportFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG) as CartCheckoutFragment? }
        waitUntil { checkout()?.view != null && checkout()!!.cartItems.size == 2 }
    }

    /** A guest's two baskets reach the user's server cart at a login from the account tab, whichever screen loads the carts; a line the server refuses is dropped with its reason. */
    @Test
    fun guestBasketsReachTheServerCartAtALoginFromTheAccountTab() {
        val (home, store) = CartFixtures.guestAtDailyMart()
        CartFixtures.tapRows(store, 2) // Yoghurt
        val page = CartFixtures.openRestaurantFromHome("Momo Station")
        page.binding!!.foodList.row(5).performClick()
        CartFixtures.addFromPopup(page) // Dal Bhat Set
        page.binding!!.foodList.row(6).performClick()
        CartFixtures.addFromPopup(page) // Mutton Thali, which the server has as not available
        openAccountTab(home.get()).binding!!.btnLogin.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component?.className)
        logIn()
        home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_home
        pressOkOn("Mutton Thali is not available at the moment.")
        waitUntil { serverLines() == mapOf(42 to 1, 24 to 1) && home.get().findViewById<TextView>(R.id.tv_cart_badge)?.text?.toString() == "2" }
        home.get().findViewById<View>(R.id.fl_cart).performClick()
        waitUntil { home.get().findViewById<RecyclerView>(R.id.rv_baskets)?.childCount == 2 }
    }

    /** Below the store's minimum order the server's reason shows and the checkout does not open. */
    @Test
    fun belowMinimumOrderShowsTheReasonAndStaysOnTheCart() {
        CartFixtures.signIn(backend.url)
        val activity = CartFixtures.openCart(CartFixtures.addFromStorePage(1, 5))
        waitUntil { activity.findViewById<RecyclerView>(R.id.rv_cart_items).childCount == 1 }
        activity.findViewById<View>(R.id.btn_checkout).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == "The minimum order at Himalayan Pizza House is Rs. 300." }
        assertNull(activity.supportFragmentManager.findFragmentByTag("CartCheckoutFragment"))
    }
}
