package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository

/** The cart the menu's products are added to and favourited through. */
class StoreDetailRevampFragmentInteractor {
    @JvmField
    val shoppingCartRepository = ShoppingCartRepository()
}
