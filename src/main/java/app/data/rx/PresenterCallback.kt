package app.data.rx

import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the home page layout response (RequestDispatcher kind 0) to [emitter]: its body, or the error. */
class PresenterCallback(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: HomePageLayoutRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
