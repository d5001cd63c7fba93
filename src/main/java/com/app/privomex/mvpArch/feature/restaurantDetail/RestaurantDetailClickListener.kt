package com.app.foodmandu.mvpArch.feature.restaurantDetail

/** A click on the restaurant page, handed the page (ViewActionFunction case 4). */
interface RestaurantDetailClickListener {
    fun onClicked(activity: RestaurantDetailActivityK)
}
