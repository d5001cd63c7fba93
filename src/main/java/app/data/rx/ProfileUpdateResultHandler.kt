package app.data.rx

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Hands the profile-update response (ApiCallAction kind 1) to [emitter]. */
class ProfileUpdateResultHandler(
    @JvmField val emitter: SingleEmitter<in Any>,
    @JvmField val repository: UpdateProfileRepository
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
