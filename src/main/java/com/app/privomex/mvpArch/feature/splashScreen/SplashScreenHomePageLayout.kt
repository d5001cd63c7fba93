package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

/** Result of saving the splash's home page layout, handed on to the screen's listener. */
class SplashScreenHomePageLayout(val listener: HomeCategoriesHttpService.HomeCategoriesListener?) {
    fun onSuccess() {
        listener?.onSuccess()
    }

    fun onFailure(message: String) {
        listener?.onFailure(message)
    }
}
