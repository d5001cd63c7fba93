package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

/** Outcome of the home page layout request started by the home screen. */
class `HomeFragment$getHomeHttpRequest$1`(val fragment: HomeFragment) : HomeCategoriesHttpService.HomeCategoriesListener {
    override fun onSuccess() {
        fragment.onHomeLayoutLoaded()
    }

    override fun onFailure(message: String) {
        onError(message)
    }

    override fun onError(message: String?) {
        fragment.showError(message)
    }
}
