/*
 * A Handler.Callback that maps the status code in Message.what to an action for one fixed DELETE
 * or POST request. Code 1 sends the request now. Code 2 schedules a ResultConsumer 500 ms later.
 * Code 4 starts an access-token task when the user is logged in with the Google login flag set.
 * Any other code does nothing.
 */
package app.network.dispatch

import android.os.Handler
import android.os.Message
import com.app.foodmandu.apiInterface.DeleteCallback
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.network.FoodManduRestClientDeleteCallback
import com.app.foodmandu.network.FoodManduRestClientPostCallback
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs

class DelayedRequestHandler(
        val userQueryString: String,
        val userParams: RequestParams,
        val responseHandler: AsyncHttpResponseHandler,
        val restClientHttpMethod: Int
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        // Method 0 is a DELETE request, any other value a POST request
        when (restClientHttpMethod) {
            0 -> {
                when (msg.what) {
                    1 -> {
                        val restClient = FoodManduRestClient.getAbsoluteUrl(userQueryString)
                        // The Authorization value is the token type, a space and the access token.
                        // If delete returns null, the safe call skips enqueue, so no request is
                        // sent and no callback runs.
                        FoodManduRestClient.client.api.delete(Util.getTokenType() + " " + Util.getAccessToken(), restClient, userParams.urlParams)?.enqueue(DeleteCallback(responseHandler, FoodManduRestClient.client))
                    }
                    // The 0 passed here and the 1 in the POST branch equal restClientHttpMethod,
                    // so the delayed ResultConsumer gets the same method value as this handler.
                    2 -> Handler().postDelayed(ResultConsumer(userQueryString, userParams, responseHandler, 0), 500L)
                    4 -> if (Util.isLoggedIn() && Prefs.getBoolean("prefs_lg_type_google", false)) {
                        FoodManduRestClient.GetAccessTokenTask(null, FoodManduRestClientDeleteCallback(responseHandler, userParams, userQueryString)).execute()
                    }
                }
            }
            else -> {
                when (msg.what) {
                    1 -> FoodManduRestClient.client.post(FoodManduRestClient.getAbsoluteUrl(userQueryString), userParams, "", responseHandler)
                    2 -> Handler().postDelayed(ResultConsumer(userQueryString, userParams, responseHandler, 1), 500L)
                    4 -> if (Util.isLoggedIn() && Prefs.getBoolean("prefs_lg_type_google", false)) {
                        // This throws NullPointerException if getSocialLogin() returns null, and
                        // the token task below then never starts.
                        Util.getSocialLogin()!!.token
                        FoodManduRestClient.GetAccessTokenTask(null, FoodManduRestClientPostCallback(responseHandler, userParams, userQueryString)).execute()
                    }
                }
            }
        }
        // Returning false leaves the message unhandled, so the posting Handler's own handleMessage
        // still runs.
        return false
    }
}
