/*
 * Drives the Cancel tip dialog of a running order through the real screens: it signs in, places a
 * pending order, opens the orders tab, opens the order's detail and taps Cancel tip. One test
 * picks a reason, writes a comment and reads both back from the last order in
 * OrderFixtures.orders(). The other submits with nothing picked and expects a toast and no reasons
 * on that order. Both start from openCancelTip, which needs the BackendRule already running
 * because it reads backend.url.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import android.view.View
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderFixtures
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import support.BackendRule
import support.pressOkOn
import support.waitUntil

/** A running order's Cancel tip button lists the reasons of the server's app info; the picked ones and the comment are sent. */
@RunWith(RobolectricTestRunner::class)
class CancelTipDialogFragmentTest {

    @get:Rule
    val backend = BackendRule()

    private fun openCancelTip(): CancelTipDialogFragment {
        OrderFixtures.signIn(backend.url)
        OrderFixtures.placePendingOrder()
        val main = OrderFixtures.mainOn(R.id.nav_orders)
        // Waits until at least one CancelTipFeedback row is stored in the local database before
        // the order row is tapped.
        waitUntil { Select().from(CancelTipFeedback::class.java).count() > 0 }
        OrderFixtures.firstRow(main.findViewById(R.id.recyclerView)).performClick()
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.main_container) is OrderHistoryDetailNewFragment }
        val detail = main.supportFragmentManager.findFragmentById(R.id.main_container) as OrderHistoryDetailNewFragment
        main.findViewById<View>(R.id.btnCancelTip).performClick()
        // The dialog is a child fragment of the detail, found by this tag string; waiting for
        // isResumed means its binding and reason list are set up before the tests use them.
        waitUntil { detail.childFragmentManager.findFragmentByTag("CancelTipDialogFragment")?.isResumed == true }
        return detail.childFragmentManager.findFragmentByTag("CancelTipDialogFragment") as CancelTipDialogFragment
    }

    @Test
    fun pickedReasonsAndCommentAreSent() {
        val dialog = openCancelTip()
        val list = dialog.binding!!.rvReasons
        OrderFixtures.firstRow(list)
        // Taps the child at index 1, and the first assertion expects "The rider was rude" at index
        // 0 of the sent reasons.
        list.getChildAt(1).performClick()
        dialog.binding!!.run { editComment.setText("Too slow"); btnSubmit.performClick() }
        // The sent confirmation must be closed with OK before the dialog fragment is removed.
        pressOkOn(dialog.getString(R.string.cancel_tip_sent))
        waitUntil { !dialog.isAdded }
        val order = OrderFixtures.orders().last()
        assertEquals("The rider was rude", order.getAsJsonArray("cancelTipReasons")[0].asString)
        assertEquals("Too slow", order.get("cancelTipComment").asString)
    }

    @Test
    fun noReasonPickedIsRefused() {
        val dialog = openCancelTip()
        // With no reason picked, the submit shows the cancel_tip_pick_reason toast, and the last
        // order gets no cancelTipReasons key at all.
        dialog.binding!!.btnSubmit.performClick()
        assertEquals(dialog.getString(R.string.cancel_tip_pick_reason), ShadowToast.getTextOfLatestToast())
        assertFalse(OrderFixtures.orders().last().has("cancelTipReasons"))
    }
}
