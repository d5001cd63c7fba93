/*
 * Checks the screen that receives a vendor link: open builds it with a vendorId and foodId 101,
 * and the activity then asks the backend about that vendor. For vendor "1" it finishes and starts
 * the restaurant detail screen with both extras passed on. For vendor "5", which is closed, it
 * shows a dialog naming the vendor and starts nothing.
 */
package com.app.foodmandu.mvpArch.feature.vendorTypeChecker

import android.content.Intent
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.BackendRule
import support.latestDialogMessage
import support.waitUntil

/** A vendor link is checked, then the restaurant page opens in its place; a closed vendor is explained and not opened. */
@RunWith(RobolectricTestRunner::class)
class VendorTypeCheckerActivityTest {
    @get:Rule
    val backend = BackendRule()

    private fun open(vendorId: String) = Robolectric.buildActivity(VendorTypeCheckerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VendorTypeCheckerActivity::class.java).putExtra("vendorId", vendorId).putExtra("foodId", 101L)).setup().get()

    @Test
    fun linkedRestaurantOpensItsPage() {
        val activity = open("1")
        // The check needs a server answer, so the test waits for the activity to finish before
        // reading what it started.
        waitUntil { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RestaurantDetailActivityK::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("vendorId"))
        // The -1 default would show if foodId were not passed on.
        assertEquals(101L, next.getLongExtra("foodId", -1))
    }

    @Test
    fun closedVendorIsExplainedAndNotOpened() {
        val activity = open("5")
        waitUntil { latestDialogMessage() == "Lakeside Cafe is closed now." }
        // nextStartedActivity is null when no activity was started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
