package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import backend.Backend
import com.app.foodmandu.R
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapPresenter
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderFixtures
import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository
import com.app.foodmandu.util.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import support.BackendRule
import support.waitUntil

/** The account's addresses row lists the saved addresses (default first); deleting the last one removes it on the server and shows the empty note. */
@RunWith(RobolectricTestRunner::class)
class ManageDeliveryAddressFragmentTest {

    @get:Rule
    val backend = BackendRule()

    /** The account's addresses screen, opened from the account tab once the user's addresses are stored. */
    private fun openAddresses(): ManageDeliveryAddressFragment {
        OrderFixtures.signIn(backend.url)
        // The user and the addresses as the app stores them after login and on the map screen.
        UserInfo().apply { userId = 1 }.save()
        val saved = ManageDeliveryAddressRepository().apiInterface!!.getAddress("${Util.apiPrefix()} ${Util.apiToken()}", "1").blockingGet().body()!!
        DirectionMapPresenter().storeAddresses(1, saved)

        val activity = OrderFixtures.mainOn(R.id.nav_account)
        activity.findViewById<View>(R.id.tvDeliveryAddresses).performClick()
        waitUntil { (activity.supportFragmentManager.findFragmentById(android.R.id.content) as? ManageDeliveryAddressFragment)?.binding != null }
        return activity.supportFragmentManager.findFragmentById(android.R.id.content) as ManageDeliveryAddressFragment
    }

    @Test
    fun addressIsListedThenDeletedLeavingTheEmptyNote() {
        val screen = openAddresses()
        val row = OrderFixtures.firstRow(screen.binding!!.recyclerView)
        assertEquals("Home", row.findViewById<TextView>(R.id.tvAddressTitle).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvDefault).visibility)

        row.findViewById<View>(R.id.btnDelete).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { screen.binding!!.emptyView.visibility == View.VISIBLE }
        assertTrue(Backend.state!!.userById(1)!!.getAsJsonArray("addresses").isEmpty)
    }

    /** A delete that can't reach the server ends with its error, not a lasting progress. */
    @Test
    fun unreachableServerAtADeleteShowsTheError() {
        val screen = openAddresses()
        val row = OrderFixtures.firstRow(screen.binding!!.recyclerView)
        Backend.stop()
        row.findViewById<View>(R.id.btnDelete).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(View.GONE, screen.binding!!.progressBar.visibility)
    }
}
