package com.app.foodmandu.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.network.dispatch.RetryMessageHandler
import com.app.foodmandu.apiInterface.AsyncHttpClient
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.constants.HttpConstants
import com.app.foodmandu.util.prefs.Prefs
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The legacy REST client: one shared AsyncHttpClient, relative paths resolved against the API
 * root, and the access-token check that comes before a request.
 *
 * The check answers a Handler.Callback on the main thread with one Message code:
 * - 1: the token is good, send the request now;
 * - 2: the token is being refreshed, try again shortly;
 * - 3: the token has run out and cannot be refreshed: the session has expired;
 * - 4: the token has run out and can be refreshed (Google login): refresh it with
 *   [GetAccessTokenTask], whose callback then sends the request.
 */
object FoodManduRestClient {

    /** Told when a [GetAccessTokenTask] has refreshed the token, or why it could not. */
    interface AccessTokenListener {
        fun onAccessTokenRefreshed()

        fun onAccessTokenFailed(message: String)
    }

    @JvmStatic
    val client: AsyncHttpClient by lazy { AsyncHttpClient() }

    /** Same as [client]. */
    @JvmStatic
    val asyncHttpClient: AsyncHttpClient
        get() = client

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    private var refreshing = false

    /** [relativeUrl] under the API root; an absolute URL is kept as it is. */
    @JvmStatic
    fun getAbsoluteUrl(relativeUrl: String?): String {
        val url = relativeUrl.orEmpty()
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        return HttpConstants.apiUrl + url.trimStart('/')
    }

    /** Sends a GET of [url] at once, without the token check (the retry of a checked request). */
    @JvmStatic
    fun get(context: Context?, handler: AsyncHttpResponseHandler, url: String?) {
        client.get(handler, RequestParams(), getAbsoluteUrl(url))
    }

    /** Sends a GET of [url] with [params] after the token check. */
    @JvmStatic
    fun get(context: Context, handler: AsyncHttpResponseHandler, params: RequestParams?, url: String) {
        checkAccessToken(RetryMessageHandler(context, handler, params, url))
    }

    /** Checks the access token and answers [callback] with 1, 2, 3 or 4 (see the class comment). */
    @JvmStatic
    fun checkAccessToken(callback: Handler.Callback) {
        val what = when {
            refreshing -> 2
            Util.isTokenExpired() -> if (canRefreshToken()) 4 else 3
            else -> 1
        }
        Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what)
    }

    /** Same as [checkAccessToken]. */
    @JvmStatic
    fun dispatch(callback: Handler.Callback) = checkAccessToken(callback)

    /** Same as [checkAccessToken]. */
    @JvmStatic
    fun enqueue(callback: Handler.Callback) = checkAccessToken(callback)

    /** Whether the session's token can be refreshed: a logged-in Google user with a stored sign-in. */
    @JvmStatic
    fun canRefreshToken(): Boolean =
        Util.isLoggedIn() && Prefs.getBoolean(Prefs.KEY_LG_TYPE_GOOGLE, false) && Util.getSocialLogin()?.token != null

    /**
     * Gets a new access token by logging in again with the stored social sign-in, and stores it.
     * Blocks until the server answers; returns null on success, else the reason it failed.
     */
    @JvmStatic
    fun refreshAccessToken(): String? {
        synchronized(this) {
            refreshing = true
            try {
                val socialLogin = Util.getSocialLogin() ?: return "You are not logged in with a social account."
                val body = Gson().toJsonTree(socialLogin).asJsonObject
                body.addProperty("provider", "google")
                val call = ApiServiceFactory.api.postJsonContentJson(
                    "",
                    HttpConstants.apiV2Url + HttpConstants.PATH_SOCIAL_LOGIN,
                    body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                ) ?: return "The session could not be renewed."
                val response = call.execute()
                val text = response.body()?.string()
                if (!response.isSuccessful || text.isNullOrEmpty()) {
                    return "Your session has expired. Please log in again."
                }
                val answer = JsonParser.parseString(text)
                if (!answer.isJsonObject) return "The session could not be renewed."
                Util.saveSession(answer.asJsonObject)
                return if (Util.isTokenExpired() || Util.getAccessToken().isEmpty()) {
                    "The session could not be renewed."
                } else null
            } catch (e: Exception) {
                return e.message ?: "The connection was interrupted. Please try again."
            } finally {
                refreshing = false
            }
        }
    }

    /**
     * Refreshes the access token off the main thread, then tells [listener] on the main thread.
     * [context] is the screen that asked; the refresh itself needs none.
     */
    class GetAccessTokenTask(@Suppress("UNUSED_PARAMETER") context: Context?, private val listener: AccessTokenListener) {

        fun execute(vararg params: Void?) {
            refreshing = true
            executor.execute {
                val error = refreshAccessToken()
                mainHandler.post {
                    if (error == null) listener.onAccessTokenRefreshed() else listener.onAccessTokenFailed(error)
                }
            }
        }
    }
}
