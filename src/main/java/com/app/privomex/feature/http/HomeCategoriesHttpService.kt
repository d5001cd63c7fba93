package com.app.foodmandu.feature.http

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.appinfo.ResultCallbackRunner
import app.network.dispatch.RetryMessageHandler
import com.activeandroid.query.Delete
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.LocationPreference
import java.util.concurrent.Executors

/** The home page layout over the legacy REST client (GET General/HomePageLayoutV2) and its local store. */
class HomeCategoriesHttpService {

    /** Told when the home page layout has been loaded and saved, or why not. */
    interface HomeCategoriesListener {
        fun onSuccess()

        fun onFailure(message: String)

        fun onError(message: String?)
    }

    /**
     * Saves a loaded layout off the main thread, then reports back on it through
     * ResultCallbackRunner type 7 (callback.listener).
     */
    class HomeCategoryTask(val activity: Activity?, val callback: HomePageLayoutResponseHandler) {
        fun execute(response: HomePageLayoutResponse?) {
            val handler = Handler(Looper.getMainLooper())
            Executors.newSingleThreadExecutor().execute {
                val runner = try {
                    saveHomePageLayout(response)
                    ResultCallbackRunner(200, 7, this, "")
                } catch (e: Exception) {
                    ResultCallbackRunner(500, 7, this, e.localizedMessage ?: "Could not save the home page")
                }
                handler.post(runner)
            }
        }
    }

    /** Requests the layout for the stored location; the listener hears the outcome. */
    fun getHomeCategories(activity: Activity, listener: HomeCategoriesListener) {
        val params = RequestParams()
        if (LocationPreference.location != null) {
            params.put("LocationLat", LocationPreference.latitude)
            params.put("LocationLng", LocationPreference.longitude)
        }
        FoodManduRestClient.enqueue(
            RetryMessageHandler(activity, HomePageLayoutResponseHandler(activity, listener), params, "General/HomePageLayoutV2")
        )
    }

    companion object {
        /**
         * Replaces the stored layout (sections, their items, see-more settings, categories and
         * links) with the response's. A null response keeps what is stored.
         */
        @JvmStatic
        fun saveHomePageLayout(response: HomePageLayoutResponse?) {
            if (response == null) return
            Delete().from(HomeCategoryItems::class.java).execute<HomeCategoryItems>()
            Delete().from(ReferenceItem::class.java).execute<ReferenceItem>()
            Delete().from(SeeMoreSetting::class.java).execute<SeeMoreSetting>()
            Delete().from(CategoryItem::class.java).execute<CategoryItem>()
            Delete().from(Link::class.java).execute<Link>()
            response.homeCategoryItems?.forEach { it.save() }
            response.referenceItems?.forEach { it.save() }
            response.seeMoreSettings?.forEach { it.save() }
            response.categories?.forEach { it.save() }
            response.links?.forEach { it.save() }
        }
    }
}
