/*
 * Checks the home feed inside MainActivity against the BackendRule backend: which sections and
 * categories appear for the stored Kathmandu location, that running orders lead the feed and open
 * their detail, that a vendor card starts the vendor screen and reports the tap to the server, and
 * that the header opens search and the location picker. Rows are read through row(), which lays
 * out the RecyclerView first so view holders exist, and texts(), which collects every TextView
 * below a row.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.feature.bottomNav.signInAtKathmandu
import com.app.foodmandu.feature.bottomNav.texts
import com.app.foodmandu.feature.custom.CircularListAdapter
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderFixtures
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.BackendRule
import support.waitUntil

/** Home feed, tapping a card, the header, running orders: home inside the main shell. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Set by openHome, or by a test that builds the activity itself, before feed is read.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter, so each read looks the feed up in the current activity.
     */
    private val feed get() = activity.findViewById<RecyclerView>(R.id.rv_home)

    private fun openHome() {
        signInAtKathmandu()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Three rows is the point where the feed counts as loaded; reading earlier could miss
        // sections.
        waitUntil { (feed.adapter?.itemCount ?: 0) >= 3 }
    }

    /** The sections serving the location, the category row's categories by name, and the city status. */
    @Test
    fun feedShowsTheSectionsServingTheLocation() {
        openHome()
        // Laying out and reading every row gathers all section titles and card texts in one list,
        // which is also the assertion message.
        val shown = (0 until feed.adapter!!.itemCount).flatMap { feed.row(it).texts() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Popular near you", "What are you craving?", "Pizza", "Momo", "Groceries")))
        // The negative check shows the feed leaves out what does not serve this location, not only
        // that it includes what does.
        assertFalse(shown.toString(), "Lakeside Cafe" in shown)
        // the category row holds its section's categories: Pokhara's "Cafe", stored on the device, is not among them
        val craving = (0 until feed.adapter!!.itemCount).map { feed.row(it) }.first { "What are you craving?" in it.texts() }
        // Titles come from the adapter's data rather than its views, so categories outside the
        // row's visible area are counted as well.
        val categories = (craving.findViewById<RecyclerView>(R.id.rv_home_section).adapter as CircularListAdapter).categories
        // The comparison is of an ordered list, so the categories must also keep the server's
        // order.
        assertEquals(listOf("Pizza", "Momo", "Nepali", "Burgers", "Grocery"), categories.map { (it as CategoryItem).title })
        // The city status line is filled apart from the feed rows, hence its own wait.
        waitUntil { activity.findViewById<TextView>(R.id.tv_city_status).text.toString() == "4 restaurants deliver here." }
    }

    /** The running orders from the server lead the feed, each with its status; tapping a card opens the order. */
    @Test
    fun runningOrderCardOpensTheOrder() {
        signInAtKathmandu()
        // Both orders are placed pending; the second is changed to "On the way" in the backend's
        // object before the activity starts, so the first load sees both states.
        val (pending, onTheWay) = List(2) { OrderFixtures.placePendingOrder() }
        val number = pending.get("orderNumber").asString
        onTheWay.addProperty("status", "On the way")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The orders section must be the first row, not just somewhere in the feed.
        waitUntil { (feed.adapter?.itemCount ?: 0) > 0 && feed.adapter!!.getItemViewType(0) == HomeAdapter.TYPE_ORDERS }
        val cards = feed.row(0).findViewById<RecyclerView>(R.id.rv_home_section)
        val texts = (0..1).flatMap { cards.row(it).texts() }
        // The cards are not asserted in order, so the pending card is found by its text and its
        // index is the one clicked.
        val pendingCard = "Order #${pending.get("orderId").asString}: Pending"
        assertTrue(texts.toString(), texts.containsAll(listOf(pendingCard, "Order #${onTheWay.get("orderId").asString}: On the way")))
        cards.row(texts.indexOf(pendingCard)).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is OrderHistoryDetailNewFragment }
        // The detail is checked by orderNumber, while the card was identified by orderId.
        waitUntil { activity.findViewById<TextView>(R.id.tvOrderNumber)?.text?.contains(number) == true }
    }

    @Test
    fun tappingAVendorCardOpensTheVendorAndLogsTheTap() {
        openHome()
        val cards = feed.row(0).findViewById<RecyclerView>(R.id.rv_home_section)
        // The first card of the first section carries vendor id "1" in the seed.
        cards.row(0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VendorTypeCheckerActivity::class.java.name, started.component?.className)
        assertEquals("1", started.getStringExtra("vendorId"))
        // The tap is reported to the server later, after the vendor screen has already been
        // started.
        waitUntil { Backend.state!!.clicks.isNotEmpty() }
    }

    @Test
    fun headerOpensSearchAndLocationPicker() {
        openHome()
        // Both header taps start activities right away, so nextStartedActivity can be read after
        // each click.
        activity.findViewById<View>(R.id.iv_search).performClick()
        assertEquals(HostActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.tv_home_location).performClick()
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(PreferredLocationActivity::class.java.name, picker.component?.className)
        // The picker is told where it was opened from through the navigatedFrom extra.
        assertEquals("Home", picker.getStringExtra("navigatedFrom"))
    }
}
