/*
 * Builds one Retrofit API over an OkHttp client and turns calls on it into callbacks on an
 * AsyncHttpResponseHandler. Every request passes through ServerUrlInterceptor, then
 * AsyncHttpClientMetaInterceptor, then the logging interceptor, in the order they are added, so
 * the logged request already carries the meta headers. Each helper passes Util.apiPrefix() and
 * Util.apiToken(), joined by one space, as the first API argument. It then enqueues the call with
 * GetWithTagCallback or PostJsonCallback, which send non-successful responses back to handleError.
 */
package com.app.foodmandu.apiInterface

import android.util.Log
import com.app.foodmandu.network.ServerUrlInterceptor
import com.app.foodmandu.util.Util
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AsyncHttpClient {

    companion object {

        /**
         * Shared by the callbacks for non-successful responses; with a null handler it returns
         * without reading anything. Exceptions thrown here reach the caller's catch block, which
         * then reports a generic failure instead of the server's message.
         */
        fun handleError(client: AsyncHttpClient, response: Response<*>, handler: AsyncHttpResponseHandler?) {
            var message = "Something went wrong"
            handler?.let {
                try {
                    val body = if (response.errorBody() != null) {
                        // string() consumes the error body, so it can be read only once, here.
                        response.errorBody()?.string() ?: ""
                    } else ""

                    message = ErrorResponseBuilder.buildMessage(body)
                } catch (e: IllegalStateException) {
                    throw IOException("Something went wrong")
                } catch (e: IOException) {
                    if (e.message != null)
                        throw IOException(e.message)
                    else
                        throw IOException("Something went wrong")
                } catch (e: JsonSyntaxException) {
                    throw JsonSyntaxException(e)
                } catch (e: Exception) {
                    // For any other unexpected exception, 500 and 502 still escape as an
                    // IOException, while every other code falls through with the default message.
                    if (response.code() == 500 || response.code() == 502)
                        throw IOException("Internal server error")

                    Log.e("AsyncException", "onResponse: e")
                }

                // Example: a 503 goes to onServiceUnavailable with the built message; a 404 goes
                // to onFailure(404, message, Throwable(message)).
                if (response.code() == 503) {
                    handler.onServiceUnavailable(message)
                } else {
                    handler.onFailure(response.code(), message, Throwable(message))
                }
            }
        }
    }

    val api: PrivomexApiInterface
    /**
     * Maps a tag to its latest call from getWithTag; an entry stays after its call ends until the
     * same tag is used again.
     */
    private val requestCache: HashMap<String, Call<*>> = HashMap()

    init {
        val interceptor = HttpLoggingInterceptor()

        val client = OkHttpClient().newBuilder().apply {
            addInterceptor(ServerUrlInterceptor())
            addInterceptor(AsyncHttpClientMetaInterceptor())
            addInterceptor(interceptor)
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
        }.build()

        val retrofit: Retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://delivery.example/webapi/api/v2/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        this.api = retrofit.create<PrivomexApiInterface>(PrivomexApiInterface::class.java)
    }

    operator fun get(handler: AsyncHttpResponseHandler, params: RequestParams, endpoint: String) {
        val call = api.get(Util.apiPrefix() + " " + Util.apiToken(),
                endpoint, params.urlParams)

        // When api.get returns null, nothing is sent and the handler gets no callback.
        call?.enqueue(GetWithTagCallback(handler, this))
    }

    /** GET of [url]; a call still running under [tag] is cancelled first, so only the newest answers. */
    fun getWithTag(url: String, tag: String, handler: AsyncHttpResponseHandler) {
        // Cancelling makes the old call fail with isCanceled set, which GetWithTagCallback
        // ignores, so the old handler hears nothing.
        requestCache.remove(tag)?.cancel()
        val call = api.get(Util.apiPrefix() + " " + Util.apiToken(), url, HashMap()) ?: return
        requestCache[tag] = call
        call.enqueue(GetWithTagCallback(handler, this))
    }

    /**
     * Both overloads share one JVM signature, so this one gets its own JVM name; a null map is
     * sent as empty parameters.
     */
    @JvmName("postOrEmpty")
    fun post(endpoint: String, map: RequestParams?, contentType: String, handler: AsyncHttpResponseHandler) =
        post(endpoint, map ?: RequestParams(), contentType, handler)

    fun post(endpoint: String, map: RequestParams, contentType: String, handler: AsyncHttpResponseHandler) {
        var call: Call<ResponseBody>? = null
        // Example: parameters a=1 and b=x with content type application/json send
        // {"a":"1","b":"x"}; with an empty content type they send a=1&b=x as a form body.
        if (contentType.isNotEmpty()) {
            call = api.postJsonContentJson(Util.apiPrefix() + " " + Util.apiToken(), endpoint,
                    map.convert().toString().toRequestBody(contentType.toMediaType()))
        } else {
            call = api.postJsonContentForm(Util.apiPrefix() + " " + Util.apiToken(), endpoint,
                    map.getUrlParamsFormatted().toRequestBody("application/x-www-form-urlencoded".toMediaType()))
        }
        call?.enqueue(PostJsonCallback(handler, this))
    }

}
