package com.app.foodmandu.mvpArch.feature.webView

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.app.foodmandu.R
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

/** J52: an info link opens a web page under its title; a page that cannot load shows a message whose OK closes it. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @get:Rule
    val backend = BackendRule()

    private fun open(url: String?) = Robolectric.buildActivity(WebViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra(WebViewFragment.ARG_URL, url).putExtra(WebViewFragment.ARG_TITLE, "About us")).setup().get()

    @Test
    fun infoLinkShowsThePageUnderItsTitle() {
        val activity = open("${backend.url}/about")
        assertEquals("About us", activity.findViewById<TextView>(R.id.tv_web_view_title).text.toString())
        assertEquals("${backend.url}/about", shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun missingPageShowsMessageAndOkClosesTheScreen() {
        val activity = open(null)
        pressOkOn("The page could not be loaded.")
        waitUntil { activity.isFinishing }
    }
}
