/*
 * Checks what the checkout sends and what it refuses. Each test first opens it through
 * CartFixtures.openCheckout, which signs in, adds one Margherita Pizza from store 1 and opens the
 * cart and then the checkout. The schedule test picks the second date and slot and a note, places
 * the order and reads the order back from Order/List. The pickup and address tests expect a
 * message instead of an order. The last two cut the network or stop the backend after a line's
 * edit sheet shows, and check that progressCheckout ends up GONE.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.BackendRule
import support.latestDialogMessage
import support.waitUntil
import java.time.LocalDate

/** The picked date, slot and note go with the order; an order type other than delivery is refused with a message. */
@RunWith(RobolectricTestRunner::class)
class CheckoutDetailsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Scrolls first because a RecyclerView has view holders only for bound rows, so
     * findViewHolderForAdapterPosition returns null until the row at that adapter position is laid
     * out; getChildAt would pick by screen index instead.
     */
    private fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun scheduleAndNoteGoWithTheOrder() {
        val checkout = CartFixtures.openCheckout(backend.url)
        val view = checkout.requireView()
        tap(view.findViewById(R.id.rvDate), 1) // tomorrow
        tap(view.findViewById(R.id.rvTime), 1) // the first hourly slot after "as soon as possible"
        view.findViewById<EditText>(R.id.etOrderNote).setText("Ring the bell")

        view.findViewById<View>(R.id.btnPlaceOrder).performClick()
        waitUntil { checkout.parentFragmentManager.fragments.any { it is SuccessDialogFragmentNew } }
        val order = CartFixtures.api(backend.url, "Order/List").asJsonArray[0].asJsonObject
        // Index 1 in the date list is tomorrow and index 1 in the slot list is the 10:00 slot, so
        // the expected value is tomorrow's ISO date from LocalDate.toString, a space, then 10:00.
        assertEquals("${LocalDate.now().plusDays(1)} 10:00", order.get("deliveryDateTime").asString)
        assertEquals("Ring the bell", order.get("comment").asString)
    }

    @Test
    fun pickupIsRefused() {
        val checkout = CartFixtures.openCheckout(backend.url)
        checkout.requireView().findViewById<View>(R.id.rbPickup).performClick()

        checkout.requireView().findViewById<View>(R.id.btnPlaceOrder).performClick()
        waitUntil { latestDialogMessage() == checkout.getString(R.string.checkout_order_type_unsupported) }
        // The count stays at the one order that exists before this checkout, so the refused pickup
        // added none.
        assertEquals(1, CartFixtures.api(backend.url, "Order/List").asJsonArray.size())
    }

    /** With none of the user's addresses picked (the only one is not the default) the order asks for one. */
    @Test
    fun noPickedAddressAsksForOne() {
        // Edits the backend's in-memory user 1 before the checkout loads, so the user's only
        // address is not the default. areaKnown is false because no delivery area gets set, and
        // openCheckout would otherwise keep waiting for deliveryArea.
        Backend.state!!.userById(1)!!.getAsJsonArray("addresses")[0].asJsonObject.addProperty("isDefault", false)
        val checkout = CartFixtures.openCheckout(backend.url, areaKnown = false)
        // Two rows: the single address and the row for adding a new one.
        waitUntil { checkout.requireView().findViewById<RecyclerView>(R.id.rvDeliverTo).childCount == 2 } // the address and its add row
        checkout.requireView().findViewById<View>(R.id.btnPlaceOrder).performClick()
        // Reads the latest dialog's message view directly, through android.R.id.message.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == checkout.getString(R.string.checkout_select_address) }
    }

    /** The heart of a line's sheet tapped offline leaves no lasting loading. */
    @Test
    fun heartTappedOfflineLeavesNoLoading() {
        val checkout = CartFixtures.openCheckout(backend.url)
        checkout.requireView().findViewById<RecyclerView>(R.id.rvCheckoutItems).row(0).performClick()
        waitUntil { checkout.storeEditCartBottomSheet?.view != null }
        // A null active network makes the shadow ConnectivityManager report no connection before
        // the heart is tapped.
        shadowOf(checkout.requireContext().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        checkout.storeEditCartBottomSheet!!.requireView().findViewById<View>(R.id.editCartFavourite).performClick()
        // Checked at once, without waitUntil, so any loading that the offline path turns on and
        // leaves on fails here.
        assertEquals(View.GONE, checkout.requireView().findViewById<View>(R.id.progressCheckout).visibility)
    }

    /** A line removed from its sheet while the server can't be reached: the error shows and the loading goes. */
    @Test
    fun unreachableServerAtALineRemovalShowsTheError() {
        val checkout = CartFixtures.openCheckout(backend.url)
        checkout.requireView().findViewById<RecyclerView>(R.id.rvCheckoutItems).row(0).performClick()
        waitUntil { checkout.storeEditCartBottomSheet?.view != null }
        // The backend stops only after the sheet shows, so the cart has loaded but the removal
        // request finds no server.
        Backend.stop()
        checkout.storeEditCartBottomSheet!!.requireView().findViewById<View>(R.id.editCartRemove).performClick()
        // Any non-empty dialog message is accepted, since the error text comes from the failed
        // connection.
        waitUntil { latestDialogMessage()?.isNotEmpty() == true }
        assertEquals(View.GONE, checkout.requireView().findViewById<View>(R.id.progressCheckout).visibility)
    }
}
