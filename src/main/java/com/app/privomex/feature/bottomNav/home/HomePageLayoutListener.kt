package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

/** Outcome of the home page layout request started by the home screen. */
class HomePageLayoutListener(val fragment: HomeFragment) : HomeCategoriesHttpService.HomeCategoriesListener {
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
