/*
 * A Handler.Callback that maps the status code in Message.what to an action for one GET request.
 * Code 1 sends it now, and code 2 resends it after a delay. Code 4 starts an access-token task
 * with the context when a logged-in user has the Google login flag set. Other codes are ignored.
 */
package app.network.dispatch

import android.content.Context
import android.os.Handler
import android.os.Message
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.network.FoodManduRestClientGetCallback
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs

class RetryMessageHandler(
        val context: Context,
        val responseHandler: AsyncHttpResponseHandler,
        val userParams: RequestParams?,
        val userQueryString: String
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // A null userParams is replaced by an empty RequestParams, so client.get always
            // receives params.
            1 -> if (userParams != null) {
                FoodManduRestClient.client.get(this.responseHandler, userParams, FoodManduRestClient.getAbsoluteUrl(userQueryString))
            } else {
                FoodManduRestClient.client.get(this.responseHandler, RequestParams(), FoodManduRestClient.getAbsoluteUrl(userQueryString))
            }
            // Code 2 retries after 500 ms through DelayedGetRequest kind 0, with the same request.
            2 -> Handler().postDelayed(DelayedGetRequest(context, userQueryString, userParams, responseHandler, 0), 500L)
            4 -> if (Util.isLoggedIn() && Prefs.getBoolean("prefs_lg_type_google", false)) {
                Util.getSocialLogin()!!.token
                FoodManduRestClient.GetAccessTokenTask(context, FoodManduRestClientGetCallback(context, responseHandler, userParams, userQueryString)).execute()
            }
        }
        // Returning false leaves the message unhandled, so Handler.handleMessage still runs as
        // well.
        return false
    }
}
