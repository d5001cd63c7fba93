package emitters

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.network.dispatch.DeferredTask
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.IOException
import java.net.URLEncoder

/**
 * Search suggestions for [query] (the search entry, ActionDispatcher type 11): a tagged GET
 * "Search/Suggestions?searchTerm=" over the legacy client after its token check (DeferredTask kind
 * 1). The answer is a JSON array of texts, emitted as a List<String>.
 */
class SearchObjectSource(private val context: Context?, private val query: String?) : SingleOnSubscribe<Any?> {

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        val appContext = context ?: run {
            emitter.onError(IOException("Something went wrong"))
            return
        }
        val url = "Search/Suggestions?searchTerm=" + URLEncoder.encode(query ?: "", "UTF-8")
        // The legacy client is driven from the main thread, whatever thread subscribes.
        Handler(Looper.getMainLooper()).post(DeferredTask(appContext, 1, url, object : AsyncHttpResponseHandler() {
            override fun onSuccess(responseBody: ByteArray, statusCode: Int) {
                val list = try {
                    toTexts(Gson().fromJson(String(responseBody), JsonElement::class.java))
                } catch (e: Exception) {
                    emitter.tryOnError(e)
                    return
                }
                emitter.onSuccess(list)
            }

            override fun onFailure(statusCode: Int, message: String, error: Throwable) {
                emitter.tryOnError(IOException(message, error))
            }

            override fun onServiceUnavailable(message: String) {
                emitter.tryOnError(IOException(message))
            }
        }))
    }

    private fun toTexts(json: JsonElement?): List<String> {
        if (json == null || !json.isJsonArray) return emptyList()
        return json.asJsonArray.filter { it.isJsonPrimitive }.map { it.asString }
    }
}
