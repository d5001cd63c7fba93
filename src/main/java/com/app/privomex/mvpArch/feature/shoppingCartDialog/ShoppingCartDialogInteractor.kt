package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import com.app.foodmandu.feature.shared.repository.CartRepository

/** The cart the popup adds to, and the food favourites. */
class ShoppingCartDialogInteractor {
    @JvmField
    val repository = CartRepository()
}
