/*
 * Tests the web page screen two ways: reached from a home banner, and opened directly with no url.
 * open builds the activity with WebViewFragment's ARG_URL and ARG_TITLE extras. The banner test
 * instead launches the intent the home screen started, so the title and url there come from the
 * banner's data.
 */
package com.app.foodmandu.mvpArch.feature.webView

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.row
import com.app.foodmandu.feature.bottomNav.signInAtKathmandu
import com.app.foodmandu.feature.bottomNav.texts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.BackendRule
import support.pressOkOn
import support.waitUntil

/** A home link opens a web page under its title; a page that cannot load shows a message whose OK closes it. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * The url may be null; the title is fixed because only the missing-page test uses this helper.
     */
    private fun open(url: String?) = Robolectric.buildActivity(WebViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra(WebViewFragment.ARG_URL, url).putExtra(WebViewFragment.ARG_TITLE, "About us")).setup().get()

    /** The home banner's link opens its page under the link's title. */
    @Test
    fun infoLinkShowsThePageUnderItsTitle() {
        signInAtKathmandu()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = main.findViewById<RecyclerView>(R.id.rv_home)
        // Home rows arrive from the server, so every row is scanned until one holds the banner's
        // text.
        waitUntil { (0 until (feed.adapter?.itemCount ?: 0)).any { "Rain or shine" in feed.row(it).texts() } }
        // Takes the first row with that text; the click needs the banner image inside it.
        val banner = (0 until feed.adapter!!.itemCount).map { feed.row(it) }.first { "Rain or shine" in it.texts() }
        banner.findViewById<View>(R.id.iv_home_banner).performClick()
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Monsoon deliveries", activity.findViewById<TextView>(R.id.tv_web_view_title).text.toString())
        // The shadow records the url handed to the WebView, so nothing is fetched over the
        // network.
        assertEquals("https://app.example/monsoon", shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun missingPageShowsMessageAndOkClosesTheScreen() {
        // A null url stands for a page that cannot load.
        val activity = open(null)
        pressOkOn("The page could not be loaded.")
        // Confirming the message must finish the activity, not just close the dialog.
        waitUntil { activity.isFinishing }
    }
}
