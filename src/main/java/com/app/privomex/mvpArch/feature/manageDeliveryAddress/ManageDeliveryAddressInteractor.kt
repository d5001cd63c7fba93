package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository

/** The address deletion, and the home page reloaded after it. */
class ManageDeliveryAddressInteractor {
    @JvmField
    val repository = ManageDeliveryAddressRepository()

    @JvmField
    val homePageLayoutRepository = HomePageLayoutRepository()
}
