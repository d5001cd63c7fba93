/*
 * Casts the update answer to a Retrofit Response and hands it to EmitterUtils.emitBody, which
 * settles the emitter; no serviceDownAs503 flag is passed, unlike the cart handlers.
 */
package app.data.rx

import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the profile-update response (ApiCallAction kind 1) to [emitter]. */
class ProfileUpdateResultHandler(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: UpdateProfileRepository
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A value that is not a Response throws ClassCastException here, before the emitter is
        // touched.
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
