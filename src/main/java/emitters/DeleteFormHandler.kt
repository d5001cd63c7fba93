package emitters

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the delete-account form response (ActionDispatcher kind 5) to [emitter]. */
class DeleteFormHandler(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: DeleteAccountRepository,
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
