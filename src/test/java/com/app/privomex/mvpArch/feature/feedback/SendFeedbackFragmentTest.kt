/*
 * openFeedback signs in, opens the orders tab, switches to past orders and opens the first one. It
 * waits for the order number to show, presses Feedback, and returns the activity together with the
 * feedback fragment from the main container. One test waits for the server's questions, checks the
 * heading and the two images, then rates, comments and sends. It waits for the sweet alert dialog
 * before reading the rating and feedback from the first stored order. The other test sends nothing
 * and expects the required toast, with no rating stored.
 */
package com.app.foodmandu.mvpArch.feature.feedback

import android.view.View
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderFixtures
import com.app.foodmandu.util.libs.sweetAlertDialog.SweetAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import support.BackendRule
import support.waitUntil

/** The past order's Feedback button opens the server's form; the feedback is stored and a thank-you dialog shows. */
@RunWith(RobolectricTestRunner::class)
class SendFeedbackFragmentTest {

    @get:Rule
    val backend = BackendRule()

    private fun openFeedback(): Pair<MainActivity, SendFeedbackFragment> {
        OrderFixtures.signIn(backend.url)
        val main = OrderFixtures.mainOn(R.id.nav_orders)
        main.findViewById<TextView>(R.id.tvPast).performClick()
        OrderFixtures.firstRow(main.findViewById(R.id.recyclerView)).performClick()
        // The detail counts as ready once the order number text is non-empty; a null or empty text
        // keeps the wait going.
        waitUntil { main.findViewById<TextView>(R.id.tvOrderNumber)?.text?.isNotEmpty() == true }
        main.findViewById<View>(R.id.btnFeedback).performClick()
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.main_container) is SendFeedbackFragment }
        return main to main.supportFragmentManager.findFragmentById(R.id.main_container) as SendFeedbackFragment
    }

    @Test
    fun feedbackIsStoredAndThanked() {
        val (main, fragment) = openFeedback()
        waitUntil { fragment.binding!!.tvQuestions.text.contains("Food quality") }
        assertEquals("Momo Station, order #${OrderFixtures.orders()[0].get("orderNumber").asString}", fragment.binding!!.tvOrder.text.toString())
        assertEquals(2, fragment.binding!!.rvImages.adapter!!.itemCount)
        fragment.binding!!.run { ratingBar.rating = 5f; editComment.setText("Hot and fresh"); btnSend.performClick() }
        waitUntil { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.isShowing == true }
        assertEquals(5.0, OrderFixtures.orders()[0].get("rating").asDouble, 0.0)
        assertEquals("Hot and fresh", OrderFixtures.orders()[0].get("feedback").asString)
    }

    @Test
    fun emptyFeedbackIsRefused() {
        val (main, fragment) = openFeedback()
        fragment.binding!!.btnSend.performClick()
        // No wait is used here: the refusal toast is expected straight after the click, and the
        // first order must have no rating field.
        assertEquals(main.getString(R.string.feedback_required), ShadowToast.getTextOfLatestToast())
        assertFalse(OrderFixtures.orders()[0].has("rating"))
    }
}
