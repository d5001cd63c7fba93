/*
 * Drives the store detail screen under Robolectric against the backend that the rule starts for
 * each test. Most tests call open, which signs in through CartFixtures, launches the activity for
 * vendor "1" with an optional food id, and blocks until the store name and review count are bound.
 * menuRow then waits for the menu adapter to reach a position before reading that row. Server
 * effects are read back through CartFixtures.api. Answers arrive off the main thread, so checks on
 * late UI sit behind waitUntil, which idles the main looper between tries.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.atKathmandu
import com.app.foodmandu.feature.bottomNav.guestSession
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.BackendRule
import support.waitUntil

/** The store page shows the store, its banner, category tabs, menu, reviews and each day's hours. Tapping a product adds it to the cart and the cart bar. A guest's heart. */
@RunWith(RobolectricTestRunner::class)
class StoreDetailRevampActivityTest {

    /**
     * JUnit calls the rule's before and after around each test, so each test has a running backend
     * whose url the helpers below pass to CartFixtures.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * Tests that pass 103 expect that food's add sheet to open over the store page; the others
     * leave the default.
     */
    private fun open(foodId: Long = -1L): StoreDetailRevampActivity {
        CartFixtures.signIn(backend.url)
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreDetailRevampActivity::class.java).putExtra("vendorId", "1").putExtra("foodId", foodId)
        val activity = Robolectric.buildActivity(StoreDetailRevampActivity::class.java, intent).setup().get()
        // The binding is nullable on the activity; after setup() the tests expect it set, and !!
        // fails the test at once if it is not.
        val binding = activity.binding!!
        // Waits for both texts, so callers can assert on either without a wait of their own.
        waitUntil { binding.storeName.text.isNotEmpty() && binding.storeReviews.text.isNotEmpty() }
        return activity
    }

    /**
     * Positions are adapter positions; the tests read position 4 as Garlic Bread and 2 as
     * Pepperoni Pizza.
     */
    private fun menuRow(activity: StoreDetailRevampActivity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.storeMenuList)
        // The adapter may be null or short until the menu arrives, so the row is looked up only
        // once the count exceeds the position.
        waitUntil { (list.adapter?.itemCount ?: 0) > position }
        return list.row(position)
    }

    @Test
    fun showsStoreBannerTabsMenuReviewsAndHours() {
        val activity = open()
        val binding = activity.binding!!
        assertEquals("Himalayan Pizza House", binding.storeName.text.toString())
        // Reads every tab from 0 to tabCount - 1 and expects exactly two, in this order.
        assertEquals(listOf("Pizzas", "Sides and Drinks"), (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals("1 review", binding.storeReviews.text.toString())
        assertEquals(1, binding.bannerPager.adapter?.itemCount)
        assertEquals("Garlic Bread", menuRow(activity, 4).findViewById<TextView>(R.id.searchFoodName).text.toString())
        binding.storeHours.performClick()
        // The hours fragment is attached after the click, so its view is null until the looper
        // runs the transaction.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("deliveryHours")?.view != null }
        val hours = activity.supportFragmentManager.findFragmentByTag("deliveryHours")!!.requireView().findViewById<TextView>(R.id.deliveryHoursText)
        // The text is the failure message, so a wrong schedule is printed; seven lines means one
        // per weekday.
        assertTrue(hours.text.toString(), hours.text.lines().size == 7 && "Monday: 00:00 - 24:00" in hours.text.lines())
    }

    @Test
    fun tappingAProductAddsItToTheCart() {
        val activity = open()
        menuRow(activity, 2).performClick() // Pepperoni Pizza
        val inCart = activity.findViewById<TextView>(R.id.storeMenuQuantity)
        waitUntil { inCart.text.isNotEmpty() }
        // Waits for the quantity label first, then for the bar, which changes only after the
        // server answers.
        waitUntil { activity.binding!!.cartCount.text.toString() == "1 item · Rs 650.00" } // the bar shows the server cart
        val items = CartFixtures.api(backend.url, "ShoppingCart/Detail").asJsonArray[0].asJsonObject.getAsJsonArray("items")
        // 102 is the id of the Pepperoni Pizza row tapped above, as the first item of the first
        // cart the server returns.
        assertEquals(102, items[0].asJsonObject.get("productId").asInt)
    }

    /** A link naming a food, a favourite of the user, opens the store page with that food's add sheet, its heart on; its quantity goes to the cart. */
    @Test
    fun linkedFoodOpensItsAddSheet() {
        CartFixtures.signIn(backend.url)
        // Marks product 103 as a favourite on the server before the screen opens, so the sheet
        // loads with its heart on.
        CartFixtures.api(backend.url, "Product/Favourite", """{"productId":103,"action":"Add"}""")
        val activity = open(103L) // Garlic Bread
        // A lambda rather than a value, so each call looks the fragment up again; the nullable
        // cast yields null while no fragment has that tag.
        val sheet = { activity.supportFragmentManager.findFragmentByTag("storeAddToCart") as StoreAddToCartBottomSheet? }
        waitUntil { sheet()?.view != null }
        assertEquals("Garlic Bread", sheet()!!.requireView().findViewById<TextView>(R.id.addToCartTitle).text.toString())
        // createdFromResId names the drawable resource the ImageView was given, so the heart's
        // state is compared by resource id.
        assertEquals(R.drawable.ic_favourite_on, shadowOf(sheet()!!.requireView().findViewById<ImageView>(R.id.addToCartFavourite).drawable).createdFromResId)
        sheet()!!.requireView().findViewById<View>(R.id.addToCartPlus).performClick()
        sheet()!!.requireView().findViewById<View>(R.id.addToCartButton).performClick()
        // One plus tap before adding gives 2 items; Rs 400.00 for two means 200 each.
        waitUntil { activity.binding!!.cartCount.text.toString() == "2 items · Rs 400.00" }
    }

    /** An add from the sheet that can't reach the server ends with its error, not a lasting progress. */
    @Test
    fun unreachableServerAtAnAddShowsTheError() {
        val activity = open(103L) // Garlic Bread
        waitUntil { activity.supportFragmentManager.findFragmentByTag("storeAddToCart")?.view != null }
        // The backend stops only after the sheet has loaded, so the add request is the only call
        // that fails.
        Backend.stop()
        activity.supportFragmentManager.findFragmentByTag("storeAddToCart")!!.requireView().findViewById<View>(R.id.addToCartButton).performClick()
        // A toast is the sign that the failure reached the screen; the progress bar is checked
        // only after it.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(View.GONE, activity.binding!!.progressBar.visibility)
    }

    /** A guest taps the heart on the add sheet of Daily Mart's food linked from home: asked to log in, the heart shows off. */
    @Test
    fun guestHeartOnTheAddSheetAsksToLogInAndStaysOff() {
        guestSession()
        atKathmandu()
        // The session helpers set up a guest instead of signing in, and the page is reached from
        // home by the food's name rather than through open, which would sign in.
        val store = CartFixtures.openFromHome("Milk 1L", StoreDetailRevampActivity::class.java)
        val sheet = { store.supportFragmentManager.findFragmentByTag("storeAddToCart") as StoreAddToCartBottomSheet? }
        waitUntil { sheet()?.view != null }
        val heart = sheet()!!.requireView().findViewById<ImageView>(R.id.addToCartFavourite)
        heart.performClick()
        // Checked without waitUntil, so the login prompt must appear on the click itself, before
        // any looper idling.
        assertEquals("Log in to keep your favourites.", ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.ic_favourite_off, shadowOf(heart.drawable).createdFromResId)
    }
}
