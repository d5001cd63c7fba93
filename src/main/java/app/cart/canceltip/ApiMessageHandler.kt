/*
 * Handles Android Handler messages for several request flows, where the constructor's kind picks
 * the flow and sets how the untyped payload and target are cast. Kind 0 sends cancel-tip feedback
 * through an Rx Single. Kinds 1 to 3 and the fallback branch use message.what to send a request
 * now, retry 500 ms later, or get an access token first. Kind 4 passes a retry message on to
 * another callback. Every branch returns false, so the Handler's own handleMessage still runs.
 */
package app.cart.canceltip

import app.dialog.successrate.DelayedMessage
import app.reactive.ActionAdapter
import app.network.dispatch.DelayedContextRunnable
import sources.RequestSingleSource

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.PostJsonResponseCallback
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.http.InsertPredictionCallback
import com.app.foodmandu.feature.shared.repository.CancelTipCallback
import com.app.foodmandu.model.CancelTipFeedback
import com.app.foodmandu.model.request.CancelTipRequest
import com.app.foodmandu.mvpArch.feature.cart.cancelTip.CancelTipDialogFragment
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.network.PostPredictionsTokenCallback
import com.app.foodmandu.network.PostJsonBodyTokenCallback
import com.app.foodmandu.network.PostJsonTokenCallback
import com.app.foodmandu.network.TokenCallback
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import com.app.foodmandu.util.prefs.Prefs
import com.google.gson.GsonBuilder

import io.reactivex.SingleEmitter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call

/**
 * payload and target must match kind. For example, kind 0 needs a CancelTipDialogFragment and an
 * ArrayList of CancelTipFeedback, and any mismatch throws ClassCastException at the cast.
 */
class ApiMessageHandler(private val payload: Any?, private val target: Any?, private val kind: Int) : Handler.Callback {

    @SuppressLint("CheckResult")
    override fun handleMessage(message: Message): Boolean {
        // s gathers the comma-joined feedback ids for kind 0, and the other kinds never read it.
        var s: String? = ""
        val target = this.target
        val payload = this.payload
        when (kind) {
            0 -> {
                val fragment = payload as CancelTipDialogFragment
                // With no presenter there is nowhere to send the result, so no request is made.
                val presenter = fragment.presenter ?: return false
                val strComments = fragment.binding?.editComment?.text?.toString()
                @Suppress
                val feedbacks = target as java.util.ArrayList<CancelTipFeedback>
                // Joins the selected feedback ids with commas
                if (feedbacks.isNotEmpty()) {
                    // Each id but the last gets a trailing comma, and the last is added bare. For
                    // fids 3 and 7 this gives "3," and then "3,7". A single id skips the loop.
                    for (i in 0 until feedbacks.size - 1) {
                        s = s?.let { "$it${feedbacks[i].fid}," }
                    }
                    s = s?.let { "$it${feedbacks[feedbacks.size - 1].fid}" }
                }
                val query = CancelTipRequest(fragment.orderId, s, strComments)
                val single = SingleCreate(RequestSingleSource(query, 13)).applySchedulers()
                // The first adapter handles success and the second handles errors. Both wrap the
                // same presenter and differ only in the kind passed to CancelTipPresenterCallback.
                single?.subscribe(ConsumerSingleObserver(ActionAdapter(CancelTipPresenterCallback(presenter, 0), 27), ActionAdapter(CancelTipPresenterCallback(presenter, 1), 28)))
                return false
            }
            1 -> {
                val what = message.what
                val params = payload as RequestParams?
                val callback = target as InsertPredictionCallback
                // message.what picks the step: 1 posts now, and 2 re-posts a DelayedMessage after
                // 500 ms. 4 gets an access token, only for a logged-in user whose Google login
                // flag is set, and then posts through the token callback. Any other value does
                // nothing.
                when {
                    what == 1 -> {
                        val url = "https://api.example/webapi/api/" + "WC2018/AddMatchPredictions"
                        FoodManduRestClient.client.post(url, params, "", callback)
                    }
                    what == 2 -> Handler().postDelayed(DelayedMessage(params, callback, 3), 500)
                    what == 4 && Util.isLoggedIn() && Prefs.getBoolean("prefs_lg_type_google", false) -> FoodManduRestClient.GetAccessTokenTask(null, PostPredictionsTokenCallback(callback, params)).execute()
                }
                return false
            }
            2 -> {
                val what = message.what
                val params = payload as RequestParams?
                val handler = target as AsyncHttpResponseHandler
                // Uses the same what dispatch as kind 1, but posts the body as JSON to an
                // AsyncHttpResponseHandler, and the delayed retry uses DelayedMessage kind 2.
                when {
                    what == 1 -> {
                        val url = "https://api.example/webapi/api/v2/" + "ShoppingCart/Item"
                        FoodManduRestClient.client.post(url, params, "application/json", handler)
                    }
                    what == 2 -> Handler().postDelayed(DelayedMessage(params, handler, 2), 500)
                    what == 4 && Util.isLoggedIn() && Prefs.getBoolean("prefs_lg_type_google", false) -> {
                        Util.getSocialLogin()!!.token
                        FoodManduRestClient.GetAccessTokenTask(null, PostJsonTokenCallback(handler, params)).execute()
                    }
                }
                return false
            }
            3 -> {
                val what = message.what
                val callback = target as CancelTipCallback
                when {
                    what == 1 -> {
                        val url = "https://api.example/webapi/api/v2/" + "order/UpdateCancelTipReasons"
                        val client = FoodManduRestClient.client
                        // The header is the token type and the access token joined by one space.
                        // Both are read at send time.
                        val authorization = Util.getTokenType() + " " + Util.getAccessToken()
                        // Gson turns whatever object was passed as payload into the JSON request
                        // body.
                        val json = GsonBuilder().create().toJson(payload)
                        val mediaType = "application/json".toMediaType()
                        val body = json.toRequestBody(mediaType)
                        val call: Call<ResponseBody>? = client.api.postJsonContentJson(authorization, url, body)
                        // enqueue sends without blocking, and the result reaches the
                        // CancelTipCallback through PostJsonResponseCallback.
                        call?.enqueue(PostJsonResponseCallback(callback, client))
                    }
                    what == 2 -> Handler().postDelayed(DelayedMessage(payload, callback, 4), 500)
                    what == 4 && Util.isLoggedIn() && Prefs.getBoolean("prefs_lg_type_google", false) -> {
                        Util.getSocialLogin()!!.token
                        FoodManduRestClient.GetAccessTokenTask(null, PostJsonBodyTokenCallback(callback, payload)).execute()
                    }
                }
                return false
            }
            4 -> {
                // Only what == 3 is handled. The wrapped Message is changed to what == 2 and
                // handed to the target, so the target runs its own what == 2 branch.
                if (message.what == 3) {
                    val retryMessage = payload as Message
                    retryMessage.what = 2
                    (target as Handler.Callback).handleMessage(retryMessage)
                }
                return false
            }
            else -> {
                val what = message.what
                when {
                    // what == 1 completes the Single with the current authorization header string.
                    what == 1 -> (payload as SingleEmitter<String>).onSuccess(Util.getTokenType() + " " + Util.getAccessToken())
                    what == 2 -> Handler().postDelayed(DelayedContextRunnable(target as Context?), 500)
                    // After a token refresh, the emitter is passed to TokenCallback along with the
                    // target context.
                    what == 4 && Util.isLoggedIn() && Prefs.getBoolean("prefs_lg_type_google", false) -> FoodManduRestClient.GetAccessTokenTask(target as Context?, TokenCallback(payload as SingleEmitter<String>)).execute()
                }
                return false
            }
        }
    }
}
