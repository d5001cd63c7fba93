package app.responsecallbacks

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository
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
        val response = value as Response<*>
        val body = response.body()
        if (response.isSuccessful && body != null) {
            emitter.onSuccess(body)
        } else {
            emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
    }
}
