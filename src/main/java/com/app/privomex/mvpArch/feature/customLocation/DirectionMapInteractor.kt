package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.mvpArch.feature.repository.AddAddressRepository
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository

/** The user's addresses (read) and the address save. */
class DirectionMapInteractor {
    @JvmField
    val repository = DirectionMapRepository()

    @JvmField
    val addAddressRepository = AddAddressRepository()
}
