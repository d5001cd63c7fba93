package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.feature.shared.repository.CartRepository
import com.app.foodmandu.feature.shared.repository.StoreSearchRepository

/** The search requests and the cart the found products are added to. */
class StoreSearchInteractor {
    @JvmField
    val repository = StoreSearchRepository()

    @JvmField
    val cartRepository = CartRepository()
}
