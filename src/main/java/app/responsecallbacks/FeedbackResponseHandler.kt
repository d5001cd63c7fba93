package app.responsecallbacks

import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Hands a feedback answer to [emitter]: kind 0 the sent order feedback (ViewSingleTask 23), 1 the
 * feedback form (25), 2 the sent customer feedback (24). A failed answer becomes the error.
 */
class FeedbackResponseHandler(
    @JvmField val emitter: SingleEmitter<Any>,
    @JvmField val repository: SendFeedbackRepository,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        EmitterUtils.emitBody(value as Response<*>, emitter)
    }
}
