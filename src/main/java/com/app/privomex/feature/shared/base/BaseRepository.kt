package com.app.foodmandu.feature.shared.base

import com.app.foodmandu.apiInterface.ErrorResponseBuilder
import com.app.foodmandu.apiInterface.PrivomexApiInterface
import com.app.foodmandu.network.ApiServiceFactory
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the repositories: the app's API (under the names the code uses), the repository's own
 * subscriptions, and the error an unsuccessful answer becomes.
 */
open class BaseRepository {

    @JvmField
    val apiInterface: PrivomexApiInterface? = ApiServiceFactory.api

    /** The API used for logging in (the same service). */
    @JvmField
    val loginApiInterface: PrivomexApiInterface? = apiInterface

    /** Same as [apiInterface]. */
    val api: PrivomexApiInterface?
        get() = apiInterface

    /** Subscriptions the repository starts on its own. */
    @JvmField
    val disposables: CompositeDisposable? = CompositeDisposable()

    /** An unsuccessful answer: its HTTP [code] and the message the server gave. */
    class ApiError(val code: Int, message: String) : Exception(message)

    companion object {

        /** The error for an answer with HTTP [code] and error body [errorBody]. */
        @JvmStatic
        fun buildError(code: Int?, errorBody: String?): Throwable {
            val message = if (errorBody.isNullOrBlank()) {
                defaultMessage(code)
            } else ErrorResponseBuilder.buildMessage(errorBody)
            return ApiError(code ?: 0, message)
        }

        /** Same as [buildError]. */
        @JvmStatic
        fun createError(code: Int?, errorBody: String?): Throwable = buildError(code, errorBody)

        /** Same as [buildError]. */
        @JvmStatic
        fun parseError(code: Int?, errorBody: String?): Throwable = buildError(code, errorBody)

        private fun defaultMessage(code: Int?): String = when (code) {
            401 -> "Your session has expired. Please log in again."
            500, 502 -> "Internal server error"
            503 -> "The service is unavailable at the moment. Please try again later."
            else -> "Something went wrong. Please try again."
        }
    }
}
