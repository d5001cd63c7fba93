/*
 * Places a pending order, opens the notifications tab and walks its tabs in order. For each tab it
 * selects it and waits until the child fragment tagged "f" plus the position has a binding.
 * expected pairs each tab position with its row count and first title: the order's placed note,
 * the welcome note and the offer, so All holds three. The last tab visited stays in tab, and
 * clicking its first row must open the order detail.
 */
package com.app.foodmandu.mvpArch.feature.notification

import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderFixtures
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.BackendRule
import support.waitUntil

/** Each tab (All, General, Offers, Order) lists its notifications; tapping an order's opens the order. */
@RunWith(RobolectricTestRunner::class)
class NotificationFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun tabsListTheirNotificationsAndAnOrderNotificationOpensTheOrder() {
        OrderFixtures.signIn(backend.url)
        val order = OrderFixtures.placePendingOrder()
        val activity = OrderFixtures.mainOn(R.id.nav_notifications)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.main_container) as NotificationFragment
        // For example, the All tab at position 0 must list 3 rows, its first titled with the
        // number of the order just placed.
        val expected = listOf(3 to "Order ${order.get("orderNumber").asString} placed", 1 to "Welcome!", 1 to "20% off pizza",
            1 to "Order ${order.get("orderNumber").asString} placed")
        var tab: NotificationListFragment? = null
        expected.forEachIndexed { position, (count, first) ->
            screen.binding!!.tabLayout.getTabAt(position)!!.select()
            waitUntil { (screen.childFragmentManager.findFragmentByTag("f$position") as? NotificationListFragment)?.binding != null }
            tab = screen.childFragmentManager.findFragmentByTag("f$position") as NotificationListFragment
            val row = OrderFixtures.firstRow(tab!!.binding!!.recyclerView)
            assertEquals(count, tab!!.binding!!.recyclerView.adapter!!.itemCount)
            assertEquals(first, row.findViewById<TextView>(R.id.tvNotificationTitle).text.toString())
        }
        // tab now holds the Order tab's list, so this row is the order's notification.
        OrderFixtures.firstRow(tab!!.binding!!.recyclerView).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is OrderHistoryDetailNewFragment }
    }
}
