package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

/** Outcome of loading the home page for a picked location: [listener] on success, onError on failure. */
interface PreferredLocationClickCallback {
    val listener: HomeCategoriesHttpService.HomeCategoriesListener

    fun onError(message: String?)
}
