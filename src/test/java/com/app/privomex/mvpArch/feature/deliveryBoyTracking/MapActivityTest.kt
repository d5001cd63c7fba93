/*
 * Places a pending order, opens the main screen on the orders tab and opens the first order's
 * detail. It waits for that order to load before pressing Track rider. The intent that press
 * started is taken from the shadow of the main activity and used to build the map activity. The
 * map's info window starts hidden and shows the vendor's name once the rider marker is clicked.
 */
package com.app.foodmandu.mvpArch.feature.deliveryBoyTracking

import android.view.View
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderFixtures
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.BackendRule
import support.waitUntil

/** A running order's Track rider opens the rider map; tapping the rider marker shows its info window. */
@RunWith(RobolectricTestRunner::class)
class MapActivityTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun riderMarkerTapShowsItsInfoWindow() {
        OrderFixtures.signIn(backend.url)
        OrderFixtures.placePendingOrder()
        val main = OrderFixtures.mainOn(R.id.nav_orders)
        OrderFixtures.firstRow(main.findViewById(R.id.recyclerView)).performClick()
        waitUntil { (main.supportFragmentManager.findFragmentById(R.id.main_container) as? OrderHistoryDetailNewFragment)?.order != null }
        main.findViewById<View>(R.id.btnTrackRider).performClick()
        // nextStartedActivity returns the intent Robolectric recorded from the button, so the map
        // is built with the same extras the app sent.
        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val info = map.findViewById<TextView>(R.id.tvInfoWindow)
        assertEquals(View.GONE, info.visibility)

        map.findViewById<View>(R.id.ivRiderMarker).performClick()
        assertEquals(View.VISIBLE, info.visibility)
        assertTrue(info.text.contains("Momo Station"))
    }
}
