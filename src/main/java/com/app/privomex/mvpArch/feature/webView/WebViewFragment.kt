/*
 * Shows a web page under a title. onViewCreated reads the title and URL from the arguments set by
 * newInstance, sets up the WebView and its client, and starts the load. Every load failure goes
 * through showLoadError, which hides the spinner and shows a message. A failure is either a
 * missing URL or an error the client reports for the page itself.
 */
package com.app.foodmandu.mvpArch.feature.webView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.callbacks2.MessageDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.util.Util

/**
 * An info page opened from a link: the page at argument "url" under the title "title". If the
 * page cannot load, a message shows and its OK closes the screen.
 */
class WebViewFragment : Fragment() {
    private var progress: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_web_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progress = view.findViewById(R.id.pb_web_view)
        view.findViewById<TextView>(R.id.tv_web_view_title).text = arguments?.getString(ARG_TITLE)
        view.findViewById<View>(R.id.iv_back).setOnClickListener { activity?.onBackPressed() }
        val webView = view.findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                progress?.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only errors of the page itself count; a failed image or script inside a page
                // that loads does not show the message.
                if (request?.isForMainFrame == true) showLoadError(error?.description?.toString())
            }
        }
        val url = arguments?.getString(ARG_URL)
        // A null or empty URL skips loading and shows the default not-loaded message.
        if (url.isNullOrEmpty()) showLoadError(null) else webView.loadUrl(url)
    }

    private fun showLoadError(message: String?) {
        progress?.visibility = View.GONE
        // Once the fragment is detached there is no context, so the spinner is hidden but no
        // message is shown.
        val context = context ?: return
        Util.showMessage(context, message ?: getString(R.string.page_not_loaded), MessageDispatcher(this, 8))
    }

    companion object {
        const val ARG_URL = "url"
        const val ARG_TITLE = "title"

        /**
         * Arguments survive recreation, which is why the URL and title are kept here and not in
         * fields.
         */
        fun newInstance(url: String?, title: String?): WebViewFragment {
            val fragment = WebViewFragment()
            val arguments = Bundle()
            arguments.putString(ARG_URL, url)
            arguments.putString(ARG_TITLE, title)
            fragment.arguments = arguments
            return fragment
        }
    }
}
