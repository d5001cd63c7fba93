package com.app.foodmandu.mvpArch.feature.restaurantDetail

/** Told when the restaurant page's position is settled (ViewActionFunction case 27). */
interface RestaurantDetailsFinishCallback {
    fun onFinish()
}
