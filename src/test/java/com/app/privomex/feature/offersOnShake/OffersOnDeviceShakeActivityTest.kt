package com.app.foodmandu.feature.offersOnShake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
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

/** J18: the game info shows the app info's game dates; a shake shows the result and the share button. */
@RunWith(RobolectricTestRunner::class)
class OffersOnDeviceShakeActivityTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun infoShowsGameDatesAndShakeShowsResult() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        waitUntil(30_000) { shadowOf(splash).peekNextStartedActivity() != null }
        val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val activity = Robolectric.buildActivity(OffersOnDeviceShakeActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.iv_game_info).performClick()
        waitUntil { latestDialogMessage() != null }
        assertEquals("Shake your phone between 2024-01-01T00:00:00 and 2024-01-31T23:59:59 to win offers.", latestDialogMessage())

        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1L).setValues(floatArrayOf(30f, 20f, 9.8f)).build())
        assertEquals(activity.getString(R.string.shake_result), activity.findViewById<TextView>(R.id.tv_shake_result).text.toString())
        assertTrue(activity.findViewById<View>(R.id.btn_shake_share).visibility == View.VISIBLE)
    }
}
