/*
 * Runs the favourite request as one blocking call on the subscribing thread. It builds a JSON body
 * holding VendorId and Action, posts it through the repository's API interface and maps the HTTP
 * outcome onto the emitter. A null restaurantId or action goes out as a JSON null.
 */
package app.reactive

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.google.gson.JsonObject
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Adds a vendor to the user's favourites or removes it ([action] "Add" or "Remove") with POST
 * Vendor/Favourite; emits the server's answer text.
 */
class RestaurantDetailEmitter(
    val repository: BaseRepository,
    val token: String,
    val restaurantId: String?,
    val action: String?,
    val disposables: CompositeDisposable?,
    val kind: Int
) : SingleOnSubscribe<Any?> {

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        val body = JsonObject()
        body.addProperty("VendorId", restaurantId)
        body.addProperty("Action", action)
        val call = repository.apiInterface?.postJsonContentJson(token, PATH_FAVOURITE, body.toString().toRequestBody("application/json".toMediaType()))
        // tryOnError is used so that a subscriber that has already disposed does not produce an
        // undeliverable error.
        if (call == null) {
            emitter.tryOnError(IllegalStateException("No connection to the server"))
            return
        }
        // Disposing the Single cancels the HTTP call while it is in flight.
        emitter.setCancellable { call.cancel() }
        val response = call.execute()
        if (response.isSuccessful) {
            // A successful answer without a body emits an empty string.
            emitter.onSuccess(response.body()?.string() ?: "")
        } else {
            emitter.tryOnError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
    }

    companion object {
        const val PATH_FAVOURITE = "Vendor/Favourite"
    }
}
