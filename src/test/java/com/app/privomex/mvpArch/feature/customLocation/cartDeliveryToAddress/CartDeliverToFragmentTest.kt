/*
 * Signs in, saves an Office address through the API and keeps its id, then adds a store item,
 * opens the cart and goes to checkout. The checkout's deliver-to tiles must number three: the two
 * addresses plus an add tile, with address 1 preselected. Clicking the add tile opens the
 * deliver-to screen, where the second saved row is chosen and confirmed. The test ends when the
 * checkout shows again with the Office id selected.
 */
package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.BackendRule
import support.waitUntil

/** From the checkout the deliver-to screen lists the saved addresses; the confirmed one becomes the order's address. */
@RunWith(RobolectricTestRunner::class)
class CartDeliverToFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun confirmedAddressIsPickedForTheCheckout() {
        CartFixtures.signIn(backend.url)
        val office = CartFixtures.api(backend.url, "Address/Save", """{"address1":"Lazimpat, Kathmandu","addressTitle":"Office","locationLat":27.72,"locationLng":85.32}""")
            .asJsonObject.get("addressId").asInt
        val activity = CartFixtures.openCart(CartFixtures.addFromStorePage(1, 1))
        waitUntil { activity.findViewById<RecyclerView>(R.id.rv_cart_items).childCount == 1 }
        activity.findViewById<View>(R.id.btn_checkout).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG)?.view?.findViewById<RecyclerView>(R.id.rvDeliverTo)?.adapter?.itemCount == 3 }
        val checkout = activity.supportFragmentManager.findFragmentByTag(CartCheckoutFragment.TAG) as CartCheckoutFragment
        // Before any choice the checkout holds address 1, so the later change to the Office id
        // shows that the confirmation took effect.
        assertEquals(1, checkout.selectedAddress?.addressId)

        val tiles = checkout.requireView().findViewById<RecyclerView>(R.id.rvDeliverTo)
        tiles.scrollToPosition(2) // the "add an address" tile after the two addresses
        // findViewHolderForAdapterPosition returns null until the tile is laid out, so the test
        // waits after scrolling before clicking.
        waitUntil { tiles.findViewHolderForAdapterPosition(2) != null }
        tiles.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is CartDeliverToFragment && it.view != null } }
        val deliverTo = activity.supportFragmentManager.fragments.first { it is CartDeliverToFragment }.requireView()
        val list = deliverTo.findViewById<RecyclerView>(R.id.rvSavedAddresses)
        // Row 1 is the saved address the test expects to become the Office selection checked at
        // the end.
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        deliverTo.findViewById<View>(R.id.confirmButton).performClick()
        waitUntil { checkout.view != null && checkout.selectedAddress?.addressId == office }
    }
}
