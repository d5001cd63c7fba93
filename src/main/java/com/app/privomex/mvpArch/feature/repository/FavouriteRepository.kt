/*
 * Builds a Single that, once subscribed, runs a blocking GET for the token's favourite vendors and
 * parses the JSON body into vendor results with Gson. If the subscriber disposes, the HTTP call is
 * cancelled. A failed status becomes the error from buildError.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.CategoryResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** The user's favourite vendors (GET Vendor/Favourites) and their changes (RestaurantDetailEmitter). */
class FavouriteRepository : BaseRepository() {

    /** The favourite vendors for the token, as vendor results; sent when subscribed. */
    fun getFavourites(token: String, disposables: CompositeDisposable?): Single<List<CategoryResult>> = Single.create { emitter ->
        val call = apiInterface?.get(token, PATH_FAVOURITES, emptyMap())
        // With no API client the Single succeeds with an empty list instead of failing.
        if (call == null) {
            emitter.onSuccess(emptyList())
            return@create
        }
        emitter.setCancellable { call.cancel() }
        // execute() blocks whichever thread subscribes, so the caller's scheduler decides where
        // the request runs.
        val response = call.execute()
        if (response.isSuccessful) {
            val type = object : TypeToken<List<CategoryResult>>() {}.type
            val favourites: List<CategoryResult>? = Gson().fromJson(response.body()?.string(), type)
            // A null or empty body parses to null, which is sent as an empty list.
            emitter.onSuccess(favourites ?: emptyList())
        } else {
            // tryOnError drops the error if the subscriber has already disposed, instead of
            // sending it to RxJava's global error handler.
            emitter.tryOnError(buildError(response.code(), response.errorBody()?.string()))
        }
    }

    companion object {
        const val PATH_FAVOURITES = "Vendor/Favourites"
    }
}
