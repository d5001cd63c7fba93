package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.os.Bundle
import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.model.response.shoppingCarts.FoodCart

/**
 * Adds a product of the store to the cart: quantity, a note, and the favourite heart (ViewClickDispatcher
 * kind 9). [onAddToCart] gets the cart line to send.
 */
class StoreAddToCartBottomSheet : StoreCartBottomSheet(R.layout.bottom_sheet_store_add_to_cart, R.string.store_add_to_cart, 9,
    R.id.addToCartTitle, R.id.addToCartQuantity, R.id.addToCartMinus, R.id.addToCartPlus, R.id.addToCartComment, R.id.addToCartFavourite) {

    var onAddToCart: ((FoodCart) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.addToCartButton).setOnClickListener {
            val item = foodItem
            onAddToCart?.invoke(FoodCart(item?.vendorId, item?.productId, quantity.toFloat(), note()))
            dismiss()
        }
    }

    companion object {
        /** A sheet for [foodCart] (vendor, product and the quantity to start from). */
        @JvmStatic
        fun newInstance(foodCart: FoodCart, title: String?, isFavourite: Boolean): StoreAddToCartBottomSheet =
            StoreAddToCartBottomSheet().apply { bind(foodCart, title, isFavourite) }
    }
}
