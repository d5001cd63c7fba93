package com.app.foodmandu.mvpArch.feature.preferredLocation

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.appinfo.ActionDispatcher
import app.appinfo.ResultCallbackRunner
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.LocationSelectionRepository
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import java.util.concurrent.Executors

/** Requests of the location picker: restaurants serving a location and the home page for it. */
class PreferredLocationPresenter : BasePresenter<PreferredLocationView>() {
    val interactor = PreferredLocationInteractor()

    /** Holds the repository the picker's requests go through. */
    class PreferredLocationInteractor {
        val repository = LocationSelectionRepository()
    }

    /**
     * Saves the home page of the picked location off the main thread, then reports through
     * ResultCallbackRunner type 8 (callback.listener).
     */
    class HomeCategoryTask(val activity: Activity?, val callback: PreferredLocationClickCallback) {
        fun execute(response: HomePageLayoutResponse?) {
            val handler = Handler(Looper.getMainLooper())
            Executors.newSingleThreadExecutor().execute {
                val runner = try {
                    HomeCategoriesHttpService.saveHomePageLayout(response)
                    ResultCallbackRunner(200, 8, this, "")
                } catch (e: Exception) {
                    ResultCallbackRunner(500, 8, this, e.localizedMessage ?: "Could not save the home page")
                }
                handler.post(runner)
            }
        }
    }

    /** How many restaurants deliver to the location (ActionDispatcher type 21). */
    fun getServingRestaurantCount(latitude: String?, longitude: String?) {
        ifViewAttached(ActionDispatcher(this, 21, latitude, longitude))
    }

    /** Loads and saves the home page for the stored location (ActionDispatcher type 22). */
    fun loadHomePage(activity: PreferredLocationActivity?, callback: PreferredLocationClickCallback) {
        ifViewAttached(ActionDispatcher(this, 22, activity, callback))
    }
}
