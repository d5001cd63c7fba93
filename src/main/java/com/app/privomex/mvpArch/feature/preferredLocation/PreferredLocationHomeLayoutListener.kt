package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.util.Util

/** Once the home page of the confirmed location is saved, home opens; otherwise the error shows. */
class PreferredLocationHomeLayoutListener(val activity: PreferredLocationActivity) :
    HomeCategoriesHttpService.HomeCategoriesListener {

    override fun onSuccess() {
        Util.hideProgress()
        activity.navigateToHome()
    }

    override fun onFailure(message: String) {
        onError(message)
    }

    override fun onError(message: String?) {
        Util.hideProgress()
        activity.showError(message)
    }
}
