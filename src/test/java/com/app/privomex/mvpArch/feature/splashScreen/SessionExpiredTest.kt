package com.app.foodmandu.mvpArch.feature.splashScreen

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.foodmandu.feature.bottomNav.signInAtKathmandu
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.BackendRule
import org.robolectric.shadows.ShadowDialog
import support.waitUntil

/** J2: a session the server rejects is reported; OK clears it and the splash reloads with a guest session. */
@RunWith(RobolectricTestRunner::class)
class SessionExpiredTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun rejectedSessionIsClearedAndSplashReloadsAsGuest() {
        signInAtKathmandu()
        Prefs.putString(Prefs.KEY_ACCESS_TOKEN, "revoked")
        Prefs.putString(Prefs.KEY_REFRESH_TOKEN, "revoked")
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The session dialog is an androidx AlertDialog, which ShadowAlertDialog does not track.
        val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
        waitUntil { dialog()?.findViewById<TextView>(android.R.id.message)?.text?.contains("Your session has expired.") == true }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertFalse(Util.isLoggedIn())
        assertTrue(Util.getAccessToken().isNotEmpty())
        assertNotEquals("revoked", Util.getAccessToken())
    }
}
