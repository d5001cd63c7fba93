/*
 * Walks the shake-for-offers game from a fresh start: the splash runs first, then MainActivity
 * shows the shake button once the game is offered, and the intent its click starts is used to
 * build OffersOnDeviceShakeActivity. An accelerometer is added to the shadow SensorManager before
 * that activity is built, so it is there when the activity starts; a built sensor event then plays
 * the game. The info dialog and the result text carry the game's dates, and Share starts
 * FacebookActivity with the result in its extras.
 */
package com.app.foodmandu.feature.offersOnShake

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.facebook.FacebookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import support.BackendRule
import support.latestDialogMessage
import support.waitUntil

/** Home offers the game of the app info; its info shows the game dates, a shake shows its result, and Share opens Facebook's share dialog with it. */
@RunWith(RobolectricTestRunner::class)
class OffersOnDeviceShakeActivityTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun infoShowsGameDatesShakeShowsResultAndShareOpensFacebook() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The test waits until the splash has started its next activity, so what the splash loads
        // and stores is in place before MainActivity is built.
        waitUntil(30_000) { shadowOf(splash).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shake = main.findViewById<View>(R.id.btn_shake_game)
        // The button turns visible only after its data has loaded.
        waitUntil { shake.visibility == View.VISIBLE }
        shake.performClick()
        val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        // Built from the intent MainActivity started, so the activity gets the same extras as in
        // the app.
        val activity = Robolectric.buildActivity(OffersOnDeviceShakeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        activity.findViewById<View>(R.id.iv_game_info).performClick()
        waitUntil { latestDialogMessage() != null }
        assertEquals("Shake your phone between 2024-01-01T00:00:00 and 2024-01-31T23:59:59 to win offers.", latestDialogMessage())

        // The values' magnitude is about 37.4 (the root of 900 + 400 + 96.04), far above the 9.8 a
        // device at rest reads from gravity.
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1L).setValues(floatArrayOf(30f, 20f, 9.8f)).build())
        // Read with no wait, so the result is set while the sensor event is delivered.
        assertEquals("You played game #1! Its offers run until 2024-01-31T23:59:59.", activity.findViewById<TextView>(R.id.tv_shake_result).text.toString())
        // The device grants the manifest's INTERNET at install; Robolectric grants nothing unasked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        activity.findViewById<View>(R.id.btn_shake_share).performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(FacebookActivity::class.java.name, share.component?.className)
        // The share text is searched for in the extras' string form, so the test does not depend
        // on their keys.
        assertTrue(share.extras.toString(), share.extras.toString().contains("I just played Shake for Offers game #1!"))
    }
}
