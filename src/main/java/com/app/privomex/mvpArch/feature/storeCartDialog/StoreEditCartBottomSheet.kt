package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.os.Bundle
import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.model.response.shoppingCarts.FoodCart

/**
 * Changes a cart line: its quantity and note, or removes it; the favourite heart flips through
 * ViewClickDispatcher kind 10. [onUpdateCart] gets the changed line (quantity 0 removes it).
 */
class StoreEditCartBottomSheet : StoreCartBottomSheet(R.layout.bottom_sheet_store_edit_cart, R.string.store_edit_cart, 10,
    R.id.editCartTitle, R.id.editCartQuantity, R.id.editCartMinus, R.id.editCartPlus, R.id.editCartComment, R.id.editCartFavourite) {

    var onUpdateCart: ((FoodCart) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.editCartUpdate).setOnClickListener { send(quantity.toFloat(), note()) }
        view.requireViewById<View>(R.id.editCartRemove).setOnClickListener { send(0f, null) }
    }

    private fun send(newQuantity: Float, note: String?) {
        val item = foodItem
        onUpdateCart?.invoke(FoodCart(item?.vendorId, item?.productId, newQuantity, note))
        dismiss()
    }

    /** The favourite state was changed elsewhere (the checkout): the heart follows it. */
    fun updateFavouriteIcon(favourite: Boolean) {
        isToggled = favourite
        updateToggleState(favourite)
    }

    companion object {
        /** A sheet for the cart line [foodCart]. */
        @JvmStatic
        fun newInstance(foodCart: FoodCart, title: String?, isFavourite: Boolean): StoreEditCartBottomSheet =
            StoreEditCartBottomSheet().apply { bind(foodCart, title, isFavourite) }
    }
}
