/*
 * Drives the order detail opened from the orders tab, with BackendRule serving orders. A pending
 * order is cancelled with the first reason of the dialog, and the test checks the stored status
 * and reason, then the action button turning into reorder while rider tracking and tip
 * cancellation are hidden. A past Burger Barn order is ordered again, which must start
 * CartActivity for store 2 and create one server cart holding both items. openFirstOrder opens the
 * tab, switches to past orders if asked, taps the first row and waits for the detail fragment.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderFixtures
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.BackendRule
import support.waitUntil

/** From an order's detail the user cancels a running order with a reason (its buttons then follow), or orders a past one again. */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryDetailNewFragmentTest {

    @get:Rule
    val backend = BackendRule()

    /** Opens the first order of the orders tab ([past]: the past ones). */
    private fun openFirstOrder(past: Boolean) = OrderFixtures.mainOn(R.id.nav_orders).also { activity ->
        if (past) activity.findViewById<TextView>(R.id.tvPast).performClick()
        // The tap replaces the main container's fragment later, hence the wait that follows.
        OrderFixtures.firstRow(activity.findViewById<RecyclerView>(R.id.recyclerView)).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is OrderHistoryDetailNewFragment }
    }

    @Test
    fun runningOrderIsCancelledWithThePickedReason() {
        OrderFixtures.signIn(backend.url)
        // order is the backend's own JSON object, so its fields change when the server handles the
        // cancel and can be polled directly.
        val order = OrderFixtures.placePendingOrder()
        val activity = openFirstOrder(past = false)
        activity.findViewById<Button>(R.id.btnAction).performClick()
        // The cancel dialog is open as soon as the click returns.
        val dialog = ShadowDialog.getLatestDialog()
        val reason = dialog.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(0) as RadioButton
        reason.isChecked = true
        dialog.findViewById<Button>(R.id.btnSubmit).performClick()
        waitUntil { order.get("status").asString == "Cancelled" }
        assertEquals(reason.text.toString(), order.get("cancelReason").asString)
        // Compared with the string resource, so the check holds in any locale.
        waitUntil { activity.findViewById<Button>(R.id.btnAction).text.toString() == activity.getString(R.string.reorder) }
        // Rider tracking and tip cancellation are hidden once the order is cancelled.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnTrackRider).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnCancelTip).visibility)
    }

    @Test
    fun pastOrderIsOrderedAgainIntoTheCart() {
        OrderFixtures.signIn(backend.url)
        OrderFixtures.placeBurgerBarnOrder()
        val activity = openFirstOrder(past = true)
        activity.findViewById<Button>(R.id.btnAction).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == CartActivity::class.java.name }
        assertEquals("2", shadowOf(activity).nextStartedActivity.getStringExtra(CartActivity.EXTRA_RESTAURANT_ID))
        // single() fails unless the user has exactly one cart on the server.
        val cart = Backend.state!!.cartsOf("u1").single()
        assertEquals(2, cart.get("vendorId").asInt)
        // Both items of the past order are in the new cart.
        assertEquals(2, cart.getAsJsonArray("items").size())
    }
}
