/*
 * Checks the call dialog on the home screen. The splash screen runs first, up to the point where
 * it starts its next activity; then the test signs in, builds the main activity and taps the call
 * icon. It reads every number from the dialog's list, taps the second, and checks the intent the
 * main screen recorded.
 */
package com.app.foodmandu.util.callDialog

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.feature.bottomNav.signInAtKathmandu
import com.app.foodmandu.feature.bottomNav.texts
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.BackendRule
import support.waitUntil

/** The call dialog on home lists the app info's support numbers; picking one opens the dialer. */
@RunWith(RobolectricTestRunner::class)
class CallDialogTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun callDialogListsSupportNumbersAndDialsThePickedOne() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Waits up to 30 seconds for the splash to start its next screen; peek leaves that intent
        // in place.
        waitUntil(30_000) { shadowOf(splash).peekNextStartedActivity() != null }
        signInAtKathmandu()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<android.view.View>(R.id.iv_call).performClick()
        // Read without waiting, so the dialog must be shown by the click itself.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_phone_numbers)
        // Collects every text of every row in order, so a row with extra text would fail the
        // match.
        assertEquals(listOf("01-4000000", "9800000000"), (0 until list.adapter!!.itemCount).flatMap { list.row(it).texts() })
        list.row(1).performClick()
        val dial = shadowOf(main).nextStartedActivity
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The data is a tel: URI of the second number listed, matching the row tapped.
        assertEquals("tel:9800000000", dial.dataString)
    }
}
