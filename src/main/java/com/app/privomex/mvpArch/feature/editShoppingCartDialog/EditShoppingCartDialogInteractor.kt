package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.app.foodmandu.feature.shared.repository.CartRepository
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository

/** The cart line requests and the food favourites. */
class EditShoppingCartDialogInteractor {
    @JvmField
    val cartRepository = CartRepository()

    @JvmField
    val shoppingCartRepository = ShoppingCartRepository()
}
