/*
 * Turns the result codes of the access-token check into the matching GET request. kind selects a
 * plain GET, whose retries go to DeferredTask kind 0, or a tagged GET, whose retries go to
 * DeferredTask kind 1 and so repeat the token check. Both branches return false, so the Handler's
 * own handleMessage still runs afterwards.
 */
package app.network.dispatch

import android.content.Context
import android.os.Handler
import android.os.Message
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.network.GetTokenCallback
import com.app.foodmandu.network.GetWithTagTokenCallback
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs

/**
 * Reacts to the access-token check: 1 sends the request, 2 retries it after a delay,
 * 4 refreshes the token for Google logins. [kind] 0 is a plain GET, any other value the tagged GET.
 */
class RestMessageHandler(
    private val url: String?,
    private val handler: AsyncHttpResponseHandler,
    private val context: Context,
    private val kind: Int,
) : Handler.Callback {

    /**
     * Codes other than 1, 2 and 4 do nothing.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (kind) {
            0 -> {
                FoodManduRestClient.client.let { host ->
                    when (msg.what) {
                        1 -> host.get(handler, RequestParams(), FoodManduRestClient.getAbsoluteUrl(url))
                        // The no-argument Handler binds to the calling thread's Looper, so the
                        // retry runs on that thread after 500 ms.
                        2 -> Handler().postDelayed(DeferredTask(context, 0, url, handler), 500)
                        4 -> {
                            // A token refresh starts only for a logged-in user whose saved login
                            // type is Google; otherwise nothing is sent.
                            if (Util.isLoggedIn()) {
                                if (Prefs.getBoolean("prefs_lg_type_google", false)) {
                                    FoodManduRestClient.GetAccessTokenTask(
                                        null,
                                        GetTokenCallback(context, handler, url)
                                    ).execute()
                                } else Unit
                            } else Unit
                        }
                    }
                }
                return false
            }
            else -> {
                FoodManduRestClient.client.let { host ->
                    when (msg.what) {
                        // A null url becomes an empty string here, whereas the plain GET passes
                        // url on unchanged.
                        1 -> host.getWithTag(FoodManduRestClient.getAbsoluteUrl(url ?: ""), "Suggestion", handler)
                        2 -> Handler().postDelayed(DeferredTask(context, 1, url, handler), 500)
                        4 -> {
                            if (Util.isLoggedIn()) {
                                if (Prefs.getBoolean("prefs_lg_type_google", false)) {
                                    FoodManduRestClient.GetAccessTokenTask(
                                        null,
                                        GetWithTagTokenCallback(handler, context, url)
                                    ).execute()
                                } else Unit
                            } else Unit
                        }
                    }
                }
                return false
            }
        }
    }
}
