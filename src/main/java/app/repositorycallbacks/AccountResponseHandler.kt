/*
 * The value received must be a Retrofit Response. Anything else fails the cast with a
 * ClassCastException before the emitter is touched.
 */
package app.repositorycallbacks

import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the delete-account response (ViewSingleTask kind 3) to [emitter]. */
class AccountResponseHandler(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: DeleteAccountRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
