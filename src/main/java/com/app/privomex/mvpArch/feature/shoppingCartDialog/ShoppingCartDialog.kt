/*
 * A quick add-to-cart dialog: it reads one food from the argument Bundle built by newInstance,
 * lets the user choose a quantity and a note, and adds them to the cart. Util.useServerCart
 * decides between the presenter and the server cart, or a CartSaveHelper saving on the device. The
 * presenter is attached in onViewCreated, detached in onDestroyView and destroyed in onDestroy.
 * Its results come back through the ShoppingCartDialogView methods, and the device save comes back
 * through cartSaved. Both cart paths end in onShoppingCartLoaded: a toast, onAdded, then dismiss.
 * The heart changes only after the server confirms the change.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.util.CartLineStore
import com.app.foodmandu.feature.cart.util.CartSaveHelper
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.listener.CartSaveListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.util.Util

/**
 * Quick add-to-cart popup of a food (arguments vendorId, foodId, name, price, isFavourite): a
 * quantity and a note, added to what the cart holds of the food: the server cart for a logged-in
 * user, or the cart kept on the phone (CartSaveHelper, with the restaurant page's vendor) for a
 * guest. The heart adds or removes the favourite.
 */
class ShoppingCartDialog : DialogFragment(), ShoppingCartDialogView, CartSaveListener {

    /**
     * Made with the fragment and kept until onDestroy, outliving each view.
     */
    val presenter = ShoppingCartDialogPresenter()
    /**
     * Starts at 1 and never drops below it, because minus lowers it only while it is above 1.
     */
    private var quantity = 1
    /**
     * Set from the arguments in onViewCreated; afterwards it flips only when the server confirms a
     * change.
     */
    private var isFavourite = false
    private var progress: ProgressBar? = null
    private var favouriteIcon: ImageView? = null

    /** Told once the food is in the cart. */
    var onAdded: (() -> Unit)? = null

    /** Told the food's favourite state once the server has changed it. */
    var onFavouriteChanged: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_shopping_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        isFavourite = args.getBoolean("isFavourite")
        progress = view.requireViewById(R.id.shoppingCartProgress)
        view.requireViewById<TextView>(R.id.shoppingCartName).text = args.getString("name")
        // The price is formatted through the store_price string resource.
        view.requireViewById<TextView>(R.id.shoppingCartPrice).text = getString(R.string.store_price, args.getDouble("price"))
        val quantityText = view.requireViewById<TextView>(R.id.shoppingCartQuantity)
        quantityText.text = quantity.toString()
        view.requireViewById<View>(R.id.shoppingCartMinus).setOnClickListener {
            // At 1 the quantity stays 1, but the text is still rewritten.
            if (quantity > 1) quantity--
            quantityText.text = quantity.toString()
        }
        view.requireViewById<View>(R.id.shoppingCartPlus).setOnClickListener {
            quantity++
            quantityText.text = quantity.toString()
        }
        favouriteIcon = view.requireViewById(R.id.shoppingCartFavourite)
        showFavourite()
        favouriteIcon?.setOnClickListener { toggleFavourite() }
        val note = view.requireViewById<EditText>(R.id.shoppingCartNote)
        view.requireViewById<View>(R.id.shoppingCartAdd).setOnClickListener {
            // The note is trimmed, and a blank note becomes null, so "  " sends no note.
            addToCart(note.text.toString().trim().ifEmpty { null })
        }
        // Attached only after every view and listener is set up, so presenter results find them in
        // place.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Pairs with attachView in onViewCreated and runs before the view is torn down.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is destroyed when the fragment itself goes, after the view has been
        // detached.
        presenter.destroy()
        super.onDestroy()
    }

    private fun addToCart(note: String?) {
        val args = requireArguments()
        val vendorId = args.getString("vendorId")
        val foodId = args.getInt("foodId")
        if (Util.useServerCart()) {
            // Sends the total for this food: what CartLineStore already holds for this vendor and
            // food plus the chosen amount, so 2 in the cart and 3 chosen sends 5. A vendorId that
            // is not a number becomes null.
            presenter.addToCart(FoodCart(vendorId?.toIntOrNull(), foodId.toString(), CartLineStore.quantityOf(vendorId, foodId) + quantity, note))
        } else {
            // The device path passes only the chosen quantity as a float, and addToCart also gets
            // it as a string.
            val food = Food(foodId, args.getString("name"), args.getDouble("price"), null, isFavourite,
                quantity.toFloat(), note, 0.0, false, null, vendorId, 0f)
            // Uses the host's restaurant when the dialog sits on a RestaurantDetailActivityK,
            // otherwise a Restaurant built from the vendorId alone.
            val helper = CartSaveHelper(food, (activity as? RestaurantDetailActivityK)?.restaurant ?: Restaurant(vendorId))
            // The helper reports back through cartSaved, so the device path ends just like the
            // server path.
            helper.cartSaveListener = this
            helper.addToCart(quantity.toString(), note)
        }
    }

    private fun toggleFavourite() {
        // A guest gets a toast and no request is sent.
        if (!Util.isLoggedIn()) {
            showErrorMessage(getString(R.string.store_favourites_login))
            return
        }
        val args = requireArguments()
        // Sends "Remove" when the food is a favourite now and "Add" otherwise; the local state
        // waits for the server's answer.
        presenter.toggleFavourite(FavouriteItem(args.getString("vendorId"), args.getInt("foodId").toString(), if (isFavourite) "Remove" else "Add"))
    }

    private fun showFavourite() {
        favouriteIcon?.setImageResource(if (isFavourite) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off)
    }

    override fun cartSaved() {
        // The device save shares the server path's success handling.
        onShoppingCartLoaded()
    }

    override fun showLoading() {
        progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    override fun showErrorMessage(message: String?) {
        // Hides the progress first, and shows no toast when the fragment is no longer attached
        // (context is null).
        hideProgress()
        val context = context ?: return
        // A null message falls back to the something_went_wrong string.
        Toast.makeText(context, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    override fun onShoppingCartLoaded() {
        // Once detached, nothing happens: no toast, no onAdded and no dismiss.
        val context = context ?: return
        Toast.makeText(context, R.string.store_added_to_cart, Toast.LENGTH_SHORT).show()
        onAdded?.invoke()
        dismiss()
    }

    override fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse) {
        // A success flips the local state; the content of the response is not read.
        isFavourite = !isFavourite
        showFavourite()
        onFavouriteChanged?.invoke(isFavourite)
    }

    override fun makeFoodFavouriteUnFavouriteFailure() {
        // Passing null shows the generic error message.
        showErrorMessage(null)
    }

    companion object {
        @JvmStatic
        fun newInstance(vendorId: String?, foodId: Int, name: String?, price: Double, isFavourite: Boolean): ShoppingCartDialog =
            ShoppingCartDialog().apply {
                // Fragment arguments are restored when the system recreates the fragment, so
                // onViewCreated can read them again.
                arguments = Bundle().apply {
                    putString("vendorId", vendorId)
                    putInt("foodId", foodId)
                    putString("name", name)
                    putDouble("price", price)
                    putBoolean("isFavourite", isFavourite)
                }
            }
    }
}
