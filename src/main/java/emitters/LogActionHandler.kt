package emitters

import com.app.foodmandu.feature.shared.repository.HomeRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the click-log answer (ActionDispatcher kind 6) to [emitter]: its body, or the error. */
class LogActionHandler(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: HomeRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
