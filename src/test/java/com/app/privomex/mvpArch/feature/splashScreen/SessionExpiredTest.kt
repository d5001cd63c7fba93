package com.app.foodmandu.mvpArch.feature.splashScreen

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.Backend
import com.activeandroid.query.Select
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.signInAtKathmandu
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A session the server rejects is reported, at start or on the main screen; OK clears it with the stored user. */
@RunWith(RobolectricTestRunner::class)
class SessionExpiredTest {

    @get:Rule
    val backend = BackendRule()

    private fun storedUsers() = Select().from(UserInfo::class.java).count()

    /** Waits for the session dialog and presses OK. The dialog is an androidx AlertDialog, which ShadowAlertDialog does not track. */
    private fun pressOkOnSessionExpired() {
        val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
        waitUntil { dialog()?.findViewById<TextView>(android.R.id.message)?.text?.contains("Your session has expired.") == true }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun startAndRevoke(first: Activity) {
        waitUntil(30_000) { storedUsers() == 1 && shadowOf(first).nextStartedActivity != null } // taken, so that the next start is the second splash's
        Backend.state!!.revokeUser(1)
    }

    @Test
    fun rejectedSessionIsClearedAndSplashReloadsAsGuest() {
        signInAtKathmandu()
        CartFixtures.addFromStorePage(4, 1) // the user's Milk, on the server cart
        startAndRevoke(Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get())
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        pressOkOnSessionExpired()
        waitUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertFalse(Util.isLoggedIn())
        assertTrue(Util.getAccessToken().isNotEmpty())
        assertEquals(0, storedUsers())
        // the user's Milk is not in the guest's Daily Mart basket
        assertEquals("1 item · Rs 110.00", CartFixtures.addFromStorePage(4, 1).binding!!.cartCount.text.toString())
    }

    @Test
    fun rejectedSessionOnTheMainScreenOpensLogin() {
        signInAtKathmandu()
        startAndRevoke(Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pressOkOnSessionExpired()
        waitUntil { !Util.isLoggedIn() }
        assertEquals(0, storedUsers())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
