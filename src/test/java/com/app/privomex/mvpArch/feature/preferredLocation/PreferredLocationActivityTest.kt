/*
 * Tests the delivery-location picker from two entry points: launched as the splash launches it, or
 * through the intent the home screen starts when its location text is tapped. pickSavedAddress
 * stores one UserAddress, grants location permissions, builds the activity, lays out the
 * saved-address list by hand and taps its first row. Each test then waits on the confirm button or
 * a toast. Outcomes are read from LocationPreference, from the started-activity queue, and in the
 * second test from the home screen after a tab round trip.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import android.Manifest
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.guestSession
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.feature.bottomNav.signInAtKathmandu
import com.app.foodmandu.feature.bottomNav.texts
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.util.LocationPreference
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.BackendRule
import support.waitUntil

/** The delivery location is picked at start-up or from home; the restaurants serving it are checked before it is kept. */
@RunWith(RobolectricTestRunner::class)
class PreferredLocationActivityTest {

    @get:Rule
    val backend = BackendRule()

    /** Opens the picker as the splash does, or from [opened] (home's start), and taps a saved address at [lat], [lng]. */
    private fun pickSavedAddress(lat: Double, lng: Double, opened: Intent? = null): PreferredLocationActivity {
        // Only the splash path starts a guest session. A picker opened from home runs under the
        // sign-in its caller already made.
        if (opened == null) guestSession()
        // The permissions are granted before setup(), so they are already held when the activity
        // is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The address is parsed from JSON with Gson and saved before the activity starts, so the
        // list has it to show. The lat and lng values are put in unquoted so they parse as
        // numbers.
        Gson().fromJson("""{"addressTitle":"Home","address1":"Thamel","locationLat":$lat,"locationLng":$lng}""", UserAddress::class.java).save()
        // A supplied intent is used unchanged, so the navigatedFrom extra is set only on the
        // splash path.
        val intent = opened ?: Intent(RuntimeEnvironment.getApplication(), PreferredLocationActivity::class.java).putExtra("navigatedFrom", "Splash")
        val activity = Robolectric.buildActivity(PreferredLocationActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_saved_addresses)
        // Measuring and laying out gives the RecyclerView a size, so
        // findViewHolderForAdapterPosition(0) returns a holder. With no layout it would return
        // null and the !! on the next line would throw.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return activity
    }

    @Test
    fun servedAddressIsCheckedThenContinueOpensHome() {
        val activity = pickSavedAddress(27.712, 85.318)
        val continueButton = activity.findViewById<Button>(R.id.btn_confirm_location)
        // The button is polled because it becomes enabled only after the served check has
        // answered.
        waitUntil { continueButton.isEnabled }
        assertEquals(activity.getString(R.string.location_served), activity.findViewById<TextView>(R.id.tv_serving_count).text.toString())
        assertTrue(LocationPreference.isLocationSelected)
        // The latitude is kept as text: 27.712 stored and read back as "27.712".
        assertEquals("27.712", LocationPreference.latitude)

        continueButton.performClick()
        // peekNextStartedActivity leaves the intent in the queue, so nextStartedActivity on the
        // next line still returns it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** A spot picked from home that no restaurant serves is refused and not kept: after Back, home keeps its city's name and rows. */
    @Test
    fun unservedAddressShowsTheServersMessageAndHomeKeepsItsCity() {
        signInAtKathmandu()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for at least three feed rows ensures the location text is read after home has
        // loaded.
        waitUntil { (main.findViewById<RecyclerView>(R.id.rv_home).adapter?.itemCount ?: 0) >= 3 }
        // performClick on the location text starts the picker, and the city is recorded first so
        // it can be compared after Back.
        val city = main.findViewById<TextView>(R.id.tv_home_location).apply { performClick() }.text.toString()
        // The intent home just started is consumed from main's queue and handed in, so the picker
        // sees what home sent; the test treats 40.0, 10.0 as a spot no restaurant serves.
        val activity = pickSavedAddress(40.0, 10.0, shadowOf(main).nextStartedActivity)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("We do not deliver to this location yet.", ShadowToast.getTextOfLatestToast())
        // The confirm button staying disabled is what keeps the refused spot from being chosen.
        assertTrue(!activity.findViewById<Button>(R.id.btn_confirm_location).isEnabled)
        activity.onBackPressed()

        // Switching to orders and back to home makes the home tab show again, so its status and
        // feed are read fresh.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).apply { selectedItemId = R.id.nav_orders; selectedItemId = R.id.nav_home }
        waitUntil { main.findViewById<TextView>(R.id.tv_city_status)?.text?.isNotEmpty() == true }
        assertEquals("4 restaurants deliver here.", main.findViewById<TextView>(R.id.tv_city_status).text.toString())
        // The name recorded before the picker opened must still show, meaning the refused spot was
        // not kept.
        assertEquals(city, main.findViewById<TextView>(R.id.tv_home_location).text.toString())
        val feed = main.findViewById<RecyclerView>(R.id.rv_home)
        val shown = (0 until feed.adapter!!.itemCount).flatMap { feed.row(it).texts() }
        // The full list of shown texts is the failure message, so a mismatch prints what home
        // rendered.
        assertTrue(shown.toString(), shown.containsAll(listOf("Popular near you", "Pizza", "Groceries")))
    }
}
