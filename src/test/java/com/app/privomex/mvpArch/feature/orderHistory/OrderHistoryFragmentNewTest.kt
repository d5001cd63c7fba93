/*
 * Drives the main screen's orders tab against a per-test backend. Each test signs in through
 * OrderFixtures, opens the main activity on the orders item and reads rows from the shared
 * recyclerView. The past tab is reached by clicking tvPast, while the third test reads the list
 * shown before any tab click. After a click, assertions read OrderFixtures.orders() again, so they
 * check the server's state and not only the view.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import support.BackendRule
import support.waitUntil

/** The orders tab lists the user's orders by status and vendor; a row opens the order's detail; bookmarking is sent. */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryFragmentNewTest {

    /**
     * JUnit creates a new test instance for every test, so each test gets its own BackendRule,
     * whose url the fixtures sign in against.
     */
    @get:Rule
    val backend = BackendRule()

    @Test
    fun pastOrdersListedAndOpenedAndBookmarked() {
        OrderFixtures.signIn(backend.url)
        val activity = OrderFixtures.mainOn(R.id.nav_orders)
        activity.findViewById<TextView>(R.id.tvPast).performClick()
        val row = OrderFixtures.firstRow(activity.findViewById<RecyclerView>(R.id.recyclerView))
        // signIn alone leaves a past Momo Station order, so the first row is expected to be that
        // vendor's.
        assertEquals("Momo Station", row.findViewById<TextView>(R.id.tvVendorName).text.toString())

        row.findViewById<TextView>(R.id.btnBookmark).performClick()
        // The bookmark toast is the sign that the request came back, so the server's copy is read
        // only after it appears.
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.order_bookmarked) }
        // orders() is fetched from the server, so this passes only if the bookmark reached the
        // backend.
        assertTrue(OrderFixtures.orders()[0].get("isBookmarked").asBoolean)

        row.performClick()
        // The detail fragment replaces the list in main_container, and the row views found earlier
        // are no longer on screen.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is OrderHistoryDetailNewFragment }
        // The ?. chain yields null until tvOrderNumber exists and has text, so the check stays
        // false instead of throwing while the detail loads.
        waitUntil { activity.findViewById<TextView>(R.id.tvOrderNumber)?.text?.contains(OrderFixtures.orders()[0].get("orderNumber").asString) == true }
        assertEquals("Momo Station", activity.findViewById<TextView>(R.id.tvVendorName).text.toString())
    }

    @Test
    fun pastOrdersFilteredByVendor() {
        OrderFixtures.signIn(backend.url)
        // A second order from another vendor gives the filter two vendors to list.
        OrderFixtures.placeBurgerBarnOrder()
        val activity = OrderFixtures.mainOn(R.id.nav_orders)
        activity.findViewById<TextView>(R.id.tvPast).performClick()
        // The row is not used; the call is made on the list before the filter opens.
        OrderFixtures.firstRow(activity.findViewById(R.id.recyclerView))
        activity.findViewById<View>(R.id.ivFilter).performClick()
        waitUntil { activity.findViewById<RecyclerView>(R.id.rvVendors) != null }
        val vendors = activity.findViewById<RecyclerView>(R.id.rvVendors)
        OrderFixtures.firstRow(vendors)
        val names = (0 until vendors.childCount).map { vendors.getChildAt(it).findViewById<TextView>(R.id.tvFilterName).text.toString() }
        // Child order matters: Momo Station comes first and Burger Barn second.
        assertEquals(listOf("Momo Station", "Burger Barn"), names)

        // Child 1 is Burger Barn, going by the names just checked.
        vendors.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.btnApply).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is OrderHistoryFragmentNew }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("Burger Barn", OrderFixtures.firstRow(list).findViewById<TextView>(R.id.tvVendorName).text.toString())
        // A count of 1 shows the Momo Station order was removed, not just placed below the Burger
        // Barn one.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun activeTabShowsOnlyRunningOrders() {
        OrderFixtures.signIn(backend.url)
        val pending = OrderFixtures.placePendingOrder()
        val activity = OrderFixtures.mainOn(R.id.nav_orders)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val row = OrderFixtures.firstRow(list)
        // The user also has the past Momo Station order, so a count of 1 shows only running orders
        // are listed.
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(row.findViewById<TextView>(R.id.tvOrderNumber).text.contains(pending.get("orderNumber").asString))
    }
}
