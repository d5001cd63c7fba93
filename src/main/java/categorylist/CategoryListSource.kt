/*
 * Fetches category vendors as one blocking GET on the subscribing thread and parses the JSON array
 * with Gson. Only the filters that are set become query parameters, while page size and both flags
 * are always sent. The authorization header joins the stored token type and the access token with
 * a space.
 */
package categorylist

import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.network.ApiServiceFactory
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.util.Util
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * The vendors of a category near a location, with price and text filters, up to [pageSize] of
 * them (GET Vendor/ByCategory with the session's token).
 */
class CategoryListSource(
    val latitude: Double?,
    val longitude: Double?,
    val minPrice: Int?,
    val maxPrice: Int?,
    val categoryId: Int?,
    val query: String?,
    val pageSize: Int,
    val includeSubcategories: Boolean,
    val showAll: Boolean
) : SingleOnSubscribe<List<CategoryResult>> {

    override fun subscribe(emitter: SingleEmitter<List<CategoryResult>>) {
        val params = HashMap<String, String>()
        // Null filters are left out rather than sent empty. For example, latitude 27.7 with a null
        // longitude sends only LocationLat=27.7.
        latitude?.let { params["LocationLat"] = it.toString() }
        longitude?.let { params["LocationLng"] = it.toString() }
        minPrice?.let { params["MinPrice"] = it.toString() }
        maxPrice?.let { params["MaxPrice"] = it.toString() }
        categoryId?.let { params["CategoryId"] = it.toString() }
        // A null and an empty query both omit Keyword.
        if (!query.isNullOrEmpty()) params["Keyword"] = query
        params["PageSize"] = pageSize.toString()
        // The booleans go out as the strings true or false.
        params["IncludeSubCategories"] = includeSubcategories.toString()
        params["ShowAll"] = showAll.toString()
        val call = ApiServiceFactory.api?.get(Util.getTokenType() + " " + Util.getAccessToken(), PATH_CATEGORY_VENDORS, params)
        // With no API service available, the source succeeds with no vendors instead of failing.
        if (call == null) {
            emitter.onSuccess(emptyList())
            return
        }
        // Disposing the Single cancels the HTTP call while it is in flight.
        emitter.setCancellable { call.cancel() }
        val response = call.execute()
        if (response.isSuccessful) {
            val type = object : TypeToken<List<CategoryResult>>() {}.type
            // A missing or empty body parses to null, which is then emitted as an empty list.
            val vendors: List<CategoryResult>? = Gson().fromJson(response.body()?.string(), type)
            emitter.onSuccess(vendors ?: emptyList())
        } else {
            // tryOnError keeps an error that arrives after disposal from reaching the global error
            // handler.
            emitter.tryOnError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
    }

    companion object {
        const val PATH_CATEGORY_VENDORS = "Vendor/ByCategory"
    }
}
