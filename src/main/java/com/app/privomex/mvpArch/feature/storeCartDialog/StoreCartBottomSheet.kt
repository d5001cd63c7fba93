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
 * What the store's cart sheets share: a product line's quantity and note, and the favourite heart
 * (a tap flips it through ViewClickDispatcher [heartKind]). [ids] are the layout's title, quantity,
 * minus, plus, note and heart views. [onFavouriteChanged] gets the product id and its new favourite
 * state, [onDismissed] the close.
 */
abstract class StoreCartBottomSheet(private val layout: Int, private val defaultTitle: Int, private val heartKind: Int, private vararg val ids: Int) :
    BottomSheetDialogFragment() {

    @JvmField
    var foodItem: FoodCart? = null

    /** Whether the product is a favourite. */
    @JvmField
    var isToggled = false

    var title: String? = null
    var onFavouriteChanged: Function2<Any?, Any?, Any?>? = null
    var onDismissed: Function0<Any?>? = null

    protected var quantity = 1
    protected lateinit var comment: EditText
    private var favouriteIcon: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        quantity = foodItem?.quantity?.toInt()?.takeIf { it > 0 } ?: 1
        view.requireViewById<TextView>(ids[0]).text = title ?: getString(defaultTitle)
        val quantityText = view.requireViewById<TextView>(ids[1])
        quantityText.text = quantity.toString()
        view.requireViewById<View>(ids[2]).setOnClickListener {
            if (quantity > 1) quantity--
            quantityText.text = quantity.toString()
        }
        view.requireViewById<View>(ids[3]).setOnClickListener {
            quantity++
            quantityText.text = quantity.toString()
        }
        comment = view.requireViewById(ids[4])
        comment.setText(foodItem?.comment)
        favouriteIcon = view.requireViewById(ids[5])
        favouriteIcon?.setOnClickListener(ViewClickDispatcher(this, heartKind))
        updateToggleState(isToggled)
    }

    /** The note typed, or null when blank. */
    protected fun note(): String? = comment.text.toString().trim().ifEmpty { null }

    /** Sets the sheet's line [foodCart] (vendor, product and the quantity to start from), title and favourite state. */
    fun bind(foodCart: FoodCart, title: String?, isFavourite: Boolean) {
        foodItem = foodCart
        this.title = title
        isToggled = isFavourite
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
}
