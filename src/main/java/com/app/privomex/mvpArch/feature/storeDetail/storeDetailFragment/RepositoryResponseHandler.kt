package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BaseRepository
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Hands a Retrofit response to [emitter]: the body on success, "503" when the service is down,
 * otherwise the error built from the code and the error body. Every kind follows the same rule.
 */
class RepositoryResponseHandler(
    private val emitter: SingleEmitter<Any>,
    private val repository: BaseRepository,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        EmitterUtils.emitBody(value as Response<*>, emitter, serviceDownAs503 = true)
        return Unit
    }
}
