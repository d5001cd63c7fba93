/*
 * Tests rating a past order. openRating signs in through OrderFixtures, opens the main screen on
 * the orders tab, switches to past orders, opens the first order and waits until its number shows
 * before pressing Rate. It then builds the rating activity from the intent that press started. The
 * tests read the first order on the backend through OrderFixtures.orders() to see what was stored.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderFixtures
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.BackendRule
import support.waitUntil

/** The past order's Rate button opens the rating screen with the order's photos; the stars and review are stored, then it closes. */
@RunWith(RobolectricTestRunner::class)
class VendorRatingActivityTest {

    @get:Rule
    val backend = BackendRule()

    private fun openRating(): VendorRatingActivity {
        OrderFixtures.signIn(backend.url)
        val main = OrderFixtures.mainOn(R.id.nav_orders)
        main.findViewById<TextView>(R.id.tvPast).performClick()
        OrderFixtures.firstRow(main.findViewById(R.id.recyclerView)).performClick()
        // The detail view may not be inflated yet, so the safe calls give null and == true turns
        // that into false.
        waitUntil { main.findViewById<TextView>(R.id.tvOrderNumber)?.text?.isNotEmpty() == true }
        main.findViewById<View>(R.id.btnRate).performClick()
        // The rating screen is built from the intent the Rate button recorded, so it receives the
        // order's extras.
        return Robolectric.buildActivity(VendorRatingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun ratingIsStoredAndScreenCloses() {
        val activity = openRating()
        // The order carries two photos, each shown as one row.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvRatingImages).adapter!!.itemCount)
        activity.binding!!.run { ratingBar.rating = 4f; editReview.setText("Tasty momo"); btnSubmit.performClick() }
        // Finishing the activity is how the screen closes after a stored rating.
        waitUntil { activity.isFinishing }
        assertEquals(activity.getString(R.string.rating_sent), ShadowToast.getTextOfLatestToast())
        // 4f converts to 4.0 exactly, so a delta of 0.0 is enough.
        assertEquals(4.0, OrderFixtures.orders()[0].get("rating").asDouble, 0.0)
        assertEquals("Tasty momo", OrderFixtures.orders()[0].get("feedback").asString)
    }

    @Test
    fun noStarsRefusedAndSecondRatingShowsServerMessage() {
        val activity = openRating()
        activity.binding!!.btnSubmit.performClick()
        // Checked at once with no wait, so the refusal happens on the click, before any request.
        assertEquals(activity.getString(R.string.rating_required), ShadowToast.getTextOfLatestToast())
        assertFalse(OrderFixtures.orders()[0].has("rating"))

        // Marks the order as rated on the backend; the test relies on orders() returning the
        // backend's own objects.
        OrderFixtures.orders()[0].addProperty("rating", 5.0)
        activity.binding!!.run { ratingBar.rating = 3f; btnSubmit.performClick() }
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("already rated") == true }
        // A refused rating leaves the screen open so the user sees the server's message.
        assertFalse(activity.isFinishing)
    }
}
