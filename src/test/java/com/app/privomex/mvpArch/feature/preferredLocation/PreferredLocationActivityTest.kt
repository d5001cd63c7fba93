package com.app.foodmandu.mvpArch.feature.preferredLocation

import android.Manifest
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.guestSession
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.util.LocationPreference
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

/** J3: the delivery location is picked at start-up; the restaurants serving it are checked, then home opens. */
@RunWith(RobolectricTestRunner::class)
class PreferredLocationActivityTest {

    @get:Rule
    val backend = BackendRule()

    private fun pickSavedAddress(lat: Double, lng: Double): PreferredLocationActivity {
        guestSession()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Gson().fromJson("""{"addressTitle":"Home","address1":"Thamel","locationLat":$lat,"locationLng":$lng}""", UserAddress::class.java).save()
        val intent = Intent(RuntimeEnvironment.getApplication(), PreferredLocationActivity::class.java).putExtra("navigatedFrom", "Splash")
        val activity = Robolectric.buildActivity(PreferredLocationActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_saved_addresses)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return activity
    }

    @Test
    fun servedAddressIsCheckedThenContinueOpensHome() {
        val activity = pickSavedAddress(27.712, 85.318)
        val continueButton = activity.findViewById<Button>(R.id.btn_confirm_location)
        waitUntil { continueButton.isEnabled }
        assertEquals(activity.getString(R.string.location_served), activity.findViewById<TextView>(R.id.tv_serving_count).text.toString())
        assertTrue(LocationPreference.isLocationSelected)
        assertEquals("27.712", LocationPreference.latitude)

        continueButton.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun unservedAddressShowsTheServersMessage() {
        val activity = pickSavedAddress(40.0, 10.0)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("We do not deliver to this location yet.", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.findViewById<Button>(R.id.btn_confirm_location).isEnabled)
    }
}
