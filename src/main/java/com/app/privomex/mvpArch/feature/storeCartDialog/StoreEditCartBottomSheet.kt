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
 * Changes a cart line: its quantity and note, or removes it; the favourite heart flips through
 * ViewClickDispatcher kind 10. [onUpdateCart] gets the changed line (quantity 0 removes it),
 * [onFavouriteChanged] the product id and its new favourite state, [onDismissed] the close.
 */
class StoreEditCartBottomSheet : BottomSheetDialogFragment() {

    @JvmField
    var foodItem: FoodCart? = null

    /** Whether the product is a favourite. */
    @JvmField
    var isToggled = false

    var title: String? = null
    var onUpdateCart: ((FoodCart) -> Unit)? = null
    var onFavouriteChanged: Function2<Any?, Any?, Any?>? = null
    var onDismissed: Function0<Any?>? = null

    private var quantity = 1
    private var favouriteIcon: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_store_edit_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        quantity = foodItem?.quantity?.toInt()?.takeIf { it > 0 } ?: 1
        view.requireViewById<TextView>(R.id.editCartTitle).text = title ?: getString(R.string.store_edit_cart)
        val quantityText = view.requireViewById<TextView>(R.id.editCartQuantity)
        quantityText.text = quantity.toString()
        view.requireViewById<View>(R.id.editCartMinus).setOnClickListener {
            if (quantity > 1) quantity--
            quantityText.text = quantity.toString()
        }
        view.requireViewById<View>(R.id.editCartPlus).setOnClickListener {
            quantity++
            quantityText.text = quantity.toString()
        }
        val comment = view.requireViewById<EditText>(R.id.editCartComment)
        comment.setText(foodItem?.comment)
        favouriteIcon = view.requireViewById(R.id.editCartFavourite)
        favouriteIcon?.setOnClickListener(ViewClickDispatcher(this, 10))
        updateToggleState(isToggled)
        view.requireViewById<View>(R.id.editCartUpdate).setOnClickListener {
            send(quantity.toFloat(), comment.text.toString().trim().ifEmpty { null })
        }
        view.requireViewById<View>(R.id.editCartRemove).setOnClickListener { send(0f, null) }
    }

    private fun send(newQuantity: Float, note: String?) {
        val item = foodItem
        onUpdateCart?.invoke(FoodCart(item?.vendorId, item?.productId, newQuantity, note))
        dismiss()
    }

    /** Shows the heart filled when [favourite]. */
    fun updateToggleState(favourite: Boolean) {
        favouriteIcon?.setImageResource(if (favourite) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off)
    }

    /** The favourite state was changed elsewhere (the checkout): the heart follows it. */
    fun updateFavouriteIcon(favourite: Boolean) {
        isToggled = favourite
        updateToggleState(favourite)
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
        /** A sheet for the cart line [foodCart]. */
        @JvmStatic
        fun newInstance(foodCart: FoodCart, title: String?, isFavourite: Boolean): StoreEditCartBottomSheet =
            StoreEditCartBottomSheet().apply {
                foodItem = foodCart
                this.title = title
                isToggled = isFavourite
            }
    }
}
