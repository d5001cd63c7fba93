/*
 * Starts SplashScreenActivity under Robolectric's native graphics mode and checks what it shows
 * and where it leads. One test draws the window into a bitmap and writes it as a PNG. The others
 * wait through nextScreen for the started intent, then inspect it along with the stored session
 * and cached tables. LocationPreference values set before the activity is built decide whether the
 * picker or home comes next.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import support.BackendRule
import support.waitUntil
import java.io.File

/** The launcher starts and shows its screen; the screen is saved as a PNG (the README's start command). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashScreenActivityTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun launcherShowsSplashScreen() {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val appName = activity.findViewById<TextView>(R.id.tvAppName)
        assertEquals(activity.getString(R.string.app_name), appName?.text?.toString())

        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // fill it with real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The screenshot.dir property picks the folder, "target" if unset; the absolute file makes
        // the printed path complete.
        val png = File(System.getProperty("screenshot.dir", "target"), "splash-screen.png").absoluteFile
        // The PNG format is lossless and ignores the quality argument of 100.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to $png")
    }

    private fun nextScreen(activity: SplashScreenActivity): android.content.Intent {
        // peek does not consume the intent; nextStartedActivity then takes it, so each call
        // returns the splash's first start.
        waitUntil(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** A first start opens a guest session, caches the app info and opens the location picker. */
    @Test
    fun firstStartOpensGuestSessionCachesAppInfoAndOpensLocationPicker() {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val next = nextScreen(activity)
        assertEquals(PreferredLocationActivity::class.java.name, next.component?.className)
        assertEquals("Splash", next.getStringExtra("navigatedFrom"))
        assertTrue(Util.getAccessToken().isNotEmpty())
        assertFalse(Util.isLoggedIn())
        // single() also fails if more than one AppInfo row was cached.
        assertEquals("4.10.0", AppInfo.getAll().single().version)
        assertEquals(2, Select().from(AppContacts::class.java).execute<AppContacts>().size)
        // The splash finishes itself after starting the picker.
        assertTrue(activity.isFinishing)
    }

    /** With a delivery location already chosen, the home page layout is loaded and home opens. */
    @Test
    fun chosenLocationLoadsHomeLayoutAndOpensHome() {
        // These are set before the activity is built because the next screen is chosen during its
        // start.
        LocationPreference.latitude = "27.71"
        LocationPreference.longitude = "85.32"
        LocationPreference.isLocationSelected = true
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextScreen(activity).component?.className)
    }
}
