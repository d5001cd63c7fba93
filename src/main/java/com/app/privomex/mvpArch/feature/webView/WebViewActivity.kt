/*
 * Starts the web screen with a URL and a title as extras, and passes them to a new WebViewFragment
 * placed in the container.
 */
package com.app.foodmandu.mvpArch.feature.webView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity

/** Hosts a WebViewFragment for an info page; the fragment closes it when the page fails. */
class WebViewActivity : BaseMvpActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it with its arguments, so it is not added twice.
        if (savedInstanceState == null) {
            val fragment = WebViewFragment.newInstance(intent.getStringExtra(WebViewFragment.ARG_URL), intent.getStringExtra(WebViewFragment.ARG_TITLE))
            supportFragmentManager.beginTransaction().replace(R.id.web_view_container, fragment).commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String?, title: String?) {
            // The extras use the fragment's argument keys, and null values are passed on as null.
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(WebViewFragment.ARG_URL, url)
                    .putExtra(WebViewFragment.ARG_TITLE, title)
            )
        }
    }
}
