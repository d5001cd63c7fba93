package com.app.foodmandu.feature.offersOnShake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.TextView
import app.click.ViewClickDispatcher
import app.handlers.ShareCallback
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.ShakeGameConfig
import kotlin.math.sqrt

/** The shake game: shaking the phone plays it, the result shows and can be shared to Facebook. */
class OffersOnDeviceShakeActivity : BaseMvpActivity(), SensorEventListener {

    /** The game's rules, shown by the info button. */
    var gameInfo: String? = null

    /** The text shared with the result. */
    var shareMessage: String? = null

    private var sensorManager: SensorManager? = null
    private var resultView: TextView? = null
    private var shareButton: View? = null
    private var played = false
    private var config: ShakeGameConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offers_on_device_shake)
        val config = Select().from(ShakeGameConfig::class.java).execute<ShakeGameConfig>().lastOrNull()
        this.config = config
        gameInfo = if (config != null) getString(R.string.shake_game_info, config.start, config.end) else getString(R.string.shake_game_info_default)
        resultView = findViewById(R.id.tv_shake_result)
        shareButton = findViewById(R.id.btn_shake_share)
        findViewById<View>(R.id.iv_game_info).setOnClickListener(ViewClickDispatcher(this, 6))
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        shareButton?.setOnClickListener { share() }
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?
    }

    override fun onResume() {
        super.onResume()
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onPause() {
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // A shake is an acceleration well above gravity.
        if (sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH > SHAKE_THRESHOLD) onShake()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /** Plays the game of the app info once and shows its result with the share button. */
    fun onShake() {
        val game = config ?: return
        if (played) return
        played = true
        resultView?.text = getString(R.string.shake_result, game.gameId, game.end)
        shareMessage = getString(R.string.shake_share_message, game.gameId)
        shareButton?.visibility = View.VISIBLE
    }

    /** Shares the result with Facebook's share dialog. */
    private fun share() {
        ShareCallback(this, 0).handleMessage(Message.obtain())
    }

    companion object {
        private const val SHAKE_THRESHOLD = 2.5f
    }
}
