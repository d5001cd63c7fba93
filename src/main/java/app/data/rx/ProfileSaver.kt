package app.data.rx

import com.activeandroid.query.Delete
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Handles the profile response (RequestDispatcher's profile branch): the profile replaces the
 * stored user, then goes to [emitter]. A failed response goes to [emitter] as the error.
 */
class ProfileSaver(
    @JvmField val repository: UpdateProfileRepository,
    @JvmField val emitter: SingleEmitter<in Any>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = value as Response<*>
        val profile = response.body() as UserInfoResponse?
        if (response.isSuccessful && profile != null) {
            // One user is stored at a time; its addresses are kept, they hang on userId.
            Delete().from(UserInfo::class.java).execute<UserInfo>()
            val user = UserInfo()
            user.userId = profile.userId
            user.firstName = profile.firstName
            user.lastName = profile.lastName
            user.email = profile.email
            user.phone = profile.phone
            user.save()
            emitter.onSuccess(profile)
        } else {
            emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
    }
}
