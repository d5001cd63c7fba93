package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Adds a product of the store to the cart: quantity, a note, and the favourite heart (a tap flips
 * it through ViewClickDispatcher kind 9). [onAddToCart] gets the cart line to send,
 * [onFavouriteChanged] the product id and its new favourite state, [onDismissed] the close.
 */
class StoreAddToCartBottomSheet : BottomSheetDialogFragment() {

    @JvmField
    var foodItem: FoodCart? = null

    /** Whether the product is a favourite. */
    @JvmField
    var isToggled = false

    var title: String? = null
    var onAddToCart: ((FoodCart) -> Unit)? = null
    var onFavouriteChanged: Function2<Any?, Any?, Any?>? = null
    var onDismissed: Function0<Any?>? = null

    private var quantity = 1
    private var favouriteIcon: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_store_add_to_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        quantity = foodItem?.quantity?.toInt()?.takeIf { it > 0 } ?: 1
        view.requireViewById<TextView>(R.id.addToCartTitle).text = title ?: getString(R.string.store_add_to_cart)
        val quantityText = view.requireViewById<TextView>(R.id.addToCartQuantity)
        quantityText.text = quantity.toString()
        view.requireViewById<View>(R.id.addToCartMinus).setOnClickListener {
            if (quantity > 1) quantity--
            quantityText.text = quantity.toString()
        }
        view.requireViewById<View>(R.id.addToCartPlus).setOnClickListener {
            quantity++
            quantityText.text = quantity.toString()
        }
        val comment = view.requireViewById<EditText>(R.id.addToCartComment)
        comment.setText(foodItem?.comment)
        favouriteIcon = view.requireViewById(R.id.addToCartFavourite)
        favouriteIcon?.setOnClickListener(ViewClickDispatcher(this, 9))
        updateToggleState(isToggled)
        view.requireViewById<View>(R.id.addToCartButton).setOnClickListener {
            val item = foodItem
            val cart = FoodCart(item?.vendorId, item?.productId, quantity.toFloat(), comment.text.toString().trim().ifEmpty { null })
            onAddToCart?.invoke(cart)
            dismiss()
        }
    }

    /** Shows the heart filled when [favourite]. */
    fun updateToggleState(favourite: Boolean) {
        favouriteIcon?.setImageResource(if (favourite) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off)
    }

    /** The heart was tapped: [favourite] is the product's new state. */
    fun onToggleChanged(productId: String?, favourite: Boolean) {
        onFavouriteChanged?.invoke(productId?.toIntOrNull(), favourite)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }

    companion object {
        /** A sheet for [foodCart] (vendor, product and the quantity to start from). */
        @JvmStatic
        fun newInstance(foodCart: FoodCart, title: String?, isFavourite: Boolean): StoreAddToCartBottomSheet =
            StoreAddToCartBottomSheet().apply {
                foodItem = foodCart
                this.title = title
                isToggled = isFavourite
            }
    }
}
