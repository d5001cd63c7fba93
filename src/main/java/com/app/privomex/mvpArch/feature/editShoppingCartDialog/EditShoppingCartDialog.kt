/*
 * Reads one cart line from its arguments and lets the user step the quantity and tap the
 * favourite. Changes go through EditShoppingCartDialogPresenter, which answers through the view
 * methods. Save sends a FoodCart with the current quantity; a confirmed update calls onUpdated and
 * dismisses the dialog. The favourite flag flips only when onFavouriteChanged confirms the
 * request, not when the icon is tapped.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.app.foodmandu.R
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.util.Util

/**
 * Edits one cart line (arguments vendorId, productId, cartItemId, cartId, quantity, name,
 * isFavourite): its quantity (0 removes it) and the food's favourite.
 */
class EditShoppingCartDialog : DialogFragment(), EditShoppingCartDialogView {

    /**
     * Created with the dialog, attached in onViewCreated, detached in onDestroyView and destroyed
     * in onDestroy.
     */
    val presenter = EditShoppingCartDialogPresenter()
    private var quantity = 1
    private var isFavourite = false
    private var progress: ProgressBar? = null
    private var quantityText: TextView? = null
    private var favouriteIcon: ImageView? = null

    /** Told once the change is saved. */
    var onUpdated: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_edit_shopping_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        quantity = args.getInt("quantity", 1)
        isFavourite = args.getBoolean("isFavourite")
        progress = view.requireViewById(R.id.editShoppingCartProgress)
        view.requireViewById<TextView>(R.id.editShoppingCartName).text = args.getString("name")
        quantityText = view.requireViewById(R.id.editShoppingCartQuantity)
        showQuantity()
        view.requireViewById<View>(R.id.editShoppingCartMinus).setOnClickListener {
            // Minus stops at 0, so the quantity never goes below it; plus has no upper bound here.
            if (quantity > 0) quantity--
            showQuantity()
        }
        view.requireViewById<View>(R.id.editShoppingCartPlus).setOnClickListener {
            quantity++
            showQuantity()
        }
        favouriteIcon = view.requireViewById(R.id.editShoppingCartFavourite)
        showFavourite()
        favouriteIcon?.setOnClickListener { toggleFavourite() }
        view.requireViewById<View>(R.id.editShoppingCartSave).setOnClickListener {
            // vendorId is stored as a string and parsed here, so a missing or non-numeric value
            // becomes null. The quantity is sent as a float, so 3 becomes 3.0.
            presenter.updateCart(FoodCart(args.getString("vendorId")?.toIntOrNull(), args.getString("productId"), quantity.toFloat(), null))
        }
        // Attached before loadCartItem, so the load's result can reach this view.
        presenter.attachView(this)
        // newInstance leaves out a null cartItemId, so the key's presence tells whether there is a
        // line to load. A missing cartId then reads as 0.
        if (args.containsKey("cartItemId")) {
            presenter.loadCartItem(args.getInt("cartItemId"), args.getInt("cartId"), args.getString("vendorId")?.toIntOrNull())
        }
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    private fun showQuantity() {
        quantityText?.text = quantity.toString()
    }

    private fun showFavourite() {
        favouriteIcon?.setImageResource(if (isFavourite) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off)
    }

    private fun toggleFavourite() {
        if (!Util.isLoggedIn()) {
            showErrorMessage(getString(R.string.store_favourites_login))
            return
        }
        val args = requireArguments()
        // The request names the opposite of the current state: Remove when the food is a
        // favourite, Add otherwise.
        presenter.toggleFavourite(FavouriteItem(args.getString("vendorId"), args.getString("productId"), if (isFavourite) "Remove" else "Add"))
    }

    override fun showLoading() {
        progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    override fun showErrorMessage(message: String?) {
        hideProgress()
        // Once the dialog is detached there is no context, so only the progress bar is hidden.
        val context = context ?: return
        Toast.makeText(context, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    override fun onCartItemLoaded(item: Any?) {
        hideProgress()
    }

    override fun onCartItemUpdated(cart: Any?) {
        hideProgress()
        // The callback runs before the dialog is dismissed.
        onUpdated?.invoke()
        dismiss()
    }

    override fun onFavouriteChanged(response: GeneralSuccessResponse?) {
        hideProgress()
        // Flipped only here, on the presenter's confirmation, so a failed request leaves both the
        // icon and the flag unchanged.
        isFavourite = !isFavourite
        showFavourite()
    }

    companion object {
        @JvmStatic
        fun newInstance(vendorId: String?, productId: String?, cartItemId: Int?, cartId: Int?, quantity: Int, name: String?, isFavourite: Boolean): EditShoppingCartDialog =
            EditShoppingCartDialog().apply {
                arguments = Bundle().apply {
                    putString("vendorId", vendorId)
                    putString("productId", productId)
                    // Null ids are left out rather than stored, which matches the containsKey
                    // check in onViewCreated.
                    cartItemId?.let { putInt("cartItemId", it) }
                    cartId?.let { putInt("cartId", it) }
                    putInt("quantity", quantity)
                    putString("name", name)
                    putBoolean("isFavourite", isFavourite)
                }
            }
    }
}
