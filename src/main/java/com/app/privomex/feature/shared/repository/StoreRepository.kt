package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException

/**
 * Store requests: the store's favourite products and its timing (StoreApiSource kinds 0 and 1),
 * and its reviews (GET Vendor/Reviews?vendorId=, through the generic get).
 */
class StoreRepository : BaseRepository() {

    /** The store whose reviews [getStoreReviews] loads. */
    var storeId: String? = null

    /**
     * The reviews of the store [storeId], each a JSON object read as a map; sent when the Single is
     * subscribed.
     */
    fun getStoreReviews(token: String, disposables: CompositeDisposable?): Single<Any> =
        Single.fromCallable<Any> {
            val call = apiInterface?.get(token, "Vendor/Reviews", mapOf("vendorId" to (storeId ?: "")))
                ?: throw IOException("Something went wrong")
            val response = call.execute()
            val body = response.body()?.string()
            if (!response.isSuccessful || body == null) {
                throw buildError(response.code(), response.errorBody()?.string())
            }
            val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
            Gson().fromJson<List<Map<String, Any?>>>(body, type) ?: emptyList<Map<String, Any?>>()
        }
}
