package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

/** Told whether the home page of the (new) default address was loaded and saved. */
interface HomePageDataCallback {
    fun onSuccess()

    fun onFailure(message: String)
}
