/*
 * Walks from the account tab to the delivery-address list and on to the map screen, both shown in
 * android.R.id.content. Each time it waits until the fragment there has a binding. Clicking the
 * first row of the map's results fills the address field. The test then sets a title and saves,
 * and once the map fragment is removed it reads the user's stored addresses straight from the
 * backend state.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import android.view.View
import backend.Backend
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderFixtures
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.BackendRule
import support.logIn
import support.openAccountTab
import support.waitUntil

/** On the address screen the user picks one of the places the server resolves for them; its address fills the form and is saved. */
@RunWith(RobolectricTestRunner::class)
class DirectionMapFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun pickedPlaceIsSavedOnTheServer() {
        logIn()
        val activity = openAccountTab().requireActivity()
        val screens = activity.supportFragmentManager
        activity.findViewById<View>(R.id.tvDeliveryAddresses).performClick()
        waitUntil { (screens.findFragmentById(android.R.id.content) as? ManageDeliveryAddressFragment)?.binding != null }
        (screens.findFragmentById(android.R.id.content) as ManageDeliveryAddressFragment).binding!!.btnAddAddress.performClick()
        waitUntil { (screens.findFragmentById(android.R.id.content) as? DirectionMapFragment)?.binding != null }
        val map = screens.findFragmentById(android.R.id.content) as DirectionMapFragment
        OrderFixtures.firstRow(map.binding!!.recycler).performClick()
        val form = map.binding!!
        assertEquals("Thamel, Kathmandu", form.editAddress.text.toString())

        form.editTitle.setText("Home gate")
        form.btnSave.performClick()
        // Leaving the screen marks the save as finished, so the server state is read only after
        // that.
        waitUntil { !map.isAdded }
        // single() also asserts that the user owns exactly one address after the save.
        val saved = Backend.state!!.userById(1)!!.getAsJsonArray("addresses").single().asJsonObject
        assertEquals("Home gate", saved.get("addressTitle").asString)
        assertEquals("Thamel, Kathmandu", saved.get("address1").asString)
    }
}
