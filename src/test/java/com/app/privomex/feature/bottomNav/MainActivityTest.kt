/*
 * Drives MainActivity under Robolectric against the backend that BackendRule sets up, after
 * signInAtKathmandu has stored a signed-in session and a delivery location. One test walks the
 * shell end to end: home as the first screen, the store tab filled in from server data, the
 * unseen-notification badge across restarts, push-token registration for the user and then for a
 * fresh guest install, and switching tabs. The other raises the version the server reports and
 * expects an update dialog. Both poll with waitUntil because the activity's network work finishes
 * later, and both read Backend.state to see what the app sent.
 */
package com.app.foodmandu.feature.bottomNav

import android.app.AlertDialog
import backend.Backend
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.NotificationListFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.BackendRule
import support.waitUntil
import java.io.File

/** The main shell with its bottom navigation, store tab, notification badge and push token. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit only sees a rule through a public member, which is why the annotation targets the
     * property's getter; the tests read and change the backend through Backend.state.
     */
    @get:Rule
    val backend = BackendRule()

    @Test
    fun shellShowsHomeStoreTabAndBadgeRegistersPushTokenAndSwitchesTabs() {
        // Session and location are stored before the activity is built, so setup(), which runs the
        // activity through create, start and resume, already finds them.
        signInAtKathmandu()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val store = nav.menu.findItem(R.id.nav_store)
        // Home is in the main container right after setup, before any tab has been selected.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is HomeFragment)

        // The store item stays hidden until its data has arrived, so its title is read only once
        // it is visible.
        waitUntil { store.isVisible }
        assertEquals("Daily Mart", store.title.toString())
        // the badge counts the notifications the user has not seen (the seed's two); the registration carries this install's push token and device id
        waitUntil { nav.getBadge(R.id.nav_notifications)?.number == 2 }
        // Registration is polled on its own because it can finish after the badge; pushTokens
        // holds each registration's body as JSON text.
        waitUntil { Backend.state!!.pushTokens.isNotEmpty() }
        val deviceId = PrefUtils.getDeviceId()
        val token = Prefs.getString(Prefs.KEY_PUSH_TOKEN, null)!!
        // single() also fails if more than one token was registered; the device id is passed as
        // the assertion message so a failure shows the id that was expected.
        assertTrue(deviceId, deviceId.isNotEmpty() && Backend.state!!.pushTokens.values.single().let { it.contains("\"deviceId\":\"$deviceId\"") && it.contains("\"token\":\"$token\"") })
        // the next start keeps the badge; opening Notifications clears it, also for the start after
        val startShell = {
            val shell = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val bar = shell.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            waitUntil { bar.menu.findItem(R.id.nav_store).isVisible }
            shell to bar
        }
        // A second activity over the same stored preferences: the badge count of two must survive
        // the restart.
        val (again, againNav) = startShell()
        assertEquals(2, againNav.getBadge(R.id.nav_notifications)?.number)
        againNav.selectedItemId = R.id.nav_notifications
        // The wait ends only when the first child fragment, tagged "f0", lists both seeded
        // notifications, so the list has really been shown before the next start.
        waitUntil { (again.supportFragmentManager.findFragmentById(R.id.main_container) as? NotificationFragment)?.childFragmentManager
            ?.findFragmentByTag("f0")?.let { (it as NotificationListFragment).binding?.recyclerView?.adapter?.itemCount == 2 } == true }
        // A third start must show no badge at all (getBadge returns null), so having seen the
        // notifications is stored and not merely cleared on screen.
        assertNull(startShell().second.getBadge(R.id.nav_notifications))

        // Back on the first activity: the orders tab swaps the fragment in the main container,
        // which happens later, hence the wait.
        nav.selectedItemId = R.id.nav_orders
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.main_container) is OrderHistoryFragmentNew }
        // Unlike the other tabs, the store tab starts VendorTypeCheckerActivity for the store's
        // vendor id ("4" in the seed) instead of swapping the fragment.
        nav.selectedItemId = R.id.nav_store
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VendorTypeCheckerActivity::class.java.name, started.component?.className)
        assertEquals("4", started.getStringExtra("vendorId"))

        // another install (its data cleared) registers a token of its own for its guest session
        File(activity.dataDir, "shared_prefs").list()!!.forEach { activity.getSharedPreferences(it.removeSuffix(".xml"), 0).edit().clear().commit() }
        // With every preferences file cleared just above, the app acts as a fresh install; the
        // guest session is stored before the shell starts.
        guestSession()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Two entries: the signed-in user's from earlier and the guest's.
        waitUntil { Backend.state!!.pushTokens.size == 2 }
        val guestToken = Prefs.getString(Prefs.KEY_PUSH_TOKEN, null)!!
        // The guest gets a token different from the first one, and it is among the registrations.
        assertTrue(guestToken != token && Backend.state!!.pushTokens.values.any { it.contains("\"token\":\"$guestToken\"") })
    }

    @Test
    fun newerVersionIsOfferedAsUpdate() {
        signInAtKathmandu()
        // The version is raised before setup, so the app's first request for its info already sees
        // a version above the installed one.
        Backend.state!!.appInfo.addProperty("version", "9.0.0")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil {
            // The update dialog is searched for among all shown dialogs, since others may be open
            // as well; it is recognised by the version in its message.
            ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing && shadowOf(it).message.toString().contains("9.0.0") }
        }
    }
}
