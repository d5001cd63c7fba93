package com.app.foodmandu.mvpArch.feature.splashScreen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.app.foodmandu.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import support.BackendRule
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
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("screenshot.dir", "target"), "splash-screen.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to $png")
    }
}
