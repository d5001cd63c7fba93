/*
 * Each product action goes through the add-to-cart bottom sheet. A tap remembers the row position
 * and opens the sheet with a one-unit FoodCart for the vendor, and the sheet's two callbacks lead
 * back into the presenter. shownProducts holds the list last passed to showProducts, so a heart
 * change is written into that item and the next sheet for the product starts from the new state.
 * Products arrive either from the host StoreDetailActivity when the view is created or through a
 * later direct showProducts call. The presenter is attached and detached with the view and
 * destroyed only in onDestroy.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.app.foodmandu.util.Util

/**
 * The menu tab of the older store page ("vendorId" argument). A product opens the add-to-cart
 * sheet, with its favourite heart; once added, the selection clears and the count shows
 * (CallbackDispatcher branch 9).
 */
class StoreMenuFragment : Fragment(), StoreMenuView {

    val presenter = StoreMenuPresenter()
    private var vendorId: Int? = null
    private var selectedPosition: Int? = null
    private var countText: TextView? = null
    private var progress: ProgressBar? = null
    private var shownProducts: List<StoreProductsItem> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_store_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing or non-numeric id leaves vendorId null, which then goes into every FoodCart
        // and FavouriteItem built here.
        vendorId = arguments?.getString("vendorId")?.toIntOrNull()
        countText = view.findViewById(R.id.storeMenuCount)
        progress = view.findViewById(R.id.storeMenuProgress)
        presenter.attachView(this)
        (activity as? StoreDetailActivity)?.products?.let { showProducts(it) }
    }

    /** Lists [products]; a tap opens the product's add-to-cart sheet. */
    fun showProducts(products: List<StoreProductsItem>) {
        // Kept before the view lookup, so the list is stored for heart updates even when there is
        // no view to draw it in.
        shownProducts = products
        // view is null before onCreateView returns or after the view is destroyed; then nothing is
        // drawn.
        val list = view?.findViewById<RecyclerView>(R.id.storeMenuList) ?: return
        // Every call sets a new layout manager and a new adapter, and the adapter captures this
        // products list.
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = products.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_search_food, parent, false)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val p = products[position]
                holder.itemView.requireViewById<TextView>(R.id.searchFoodName).text = p.name
                // A null isFavourite opens the sheet with the heart off; a null productId is
                // passed as a null string.
                holder.itemView.setOnClickListener { openProduct(p.productId?.toString(), p.name, p.isFavourite == true, position) }
            }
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

    /** Opens the add-to-cart sheet for [productId], the product row [position]. */
    fun openProduct(productId: String?, title: String?, isFavourite: Boolean, position: Int) {
        // Set on every open and cleared only by clearSelection.
        selectedPosition = position
        // The sheet always starts at quantity 1 for this vendor and product.
        val sheet = StoreAddToCartBottomSheet.newInstance(FoodCart(vendorId, productId, 1f, null), title, isFavourite)
        // The presenter gets the cart with the row position, then the dispatcher gets the quantity
        // truncated to Int: 2.5f gives 2, and a null quantity passes null.
        sheet.onAddToCart = { cart ->
            presenter.addToCart(cart, position)
            CallbackDispatcher(this, 9).invoke(cart.quantity?.toInt())
        }
        // The id must be an Int or null for this cast; a null favourite counts as false and so
        // removes.
        sheet.onFavouriteChanged = { id, favourite -> toggleFavourite(id as Int?, favourite == true) }
        sheet.show(childFragmentManager, "storeAddToCart")
    }

    /** The heart of [productId]'s sheet: the product keeps its new state for the next sheet; a guest is asked to log in. */
    private fun toggleFavourite(productId: Int?, favourite: Boolean) {
        // For a guest the method returns here, changing neither the local flag nor the server.
        if (!Util.isLoggedIn()) return showErrorMessage(getString(R.string.store_favourites_login))
        // The local flag changes before the request is sent; neither onFavouriteChanged nor
        // showErrorMessage changes it back.
        shownProducts.firstOrNull { it.productId == productId }?.isFavourite = favourite
        // Adding sends vendor and product ids as strings with action "Add"; removing needs only
        // the product id.
        if (favourite) {
            presenter.addFavourite(FavouriteItem(vendorId?.toString(), productId?.toString(), "Add"))
        } else {
            presenter.removeFavourite(productId)
        }
    }

    /**
     * Clears the position that openProduct stored for the open sheet.
     */
    fun clearSelection() {
        selectedPosition = null
    }

    /** Shows how many of the product were just added. */
    fun showCount(count: Int?) {
        // A null, zero or negative count clears the text; 3 shows the added-count string with 3.
        countText?.text = if (count != null && count > 0) getString(R.string.store_added_count, count) else ""
    }

    override fun showProgress() {
        progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    override fun showErrorMessage(message: String?) {
        hideProgress()
        Toast.makeText(requireContext(), message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    /**
     * Neither the position nor the cart is used here; the fragment only hides progress and toasts.
     */
    override fun onAddedToCart(position: Int?, cart: Any?) {
        hideProgress()
        Toast.makeText(requireContext(), R.string.store_added_to_cart, Toast.LENGTH_SHORT).show()
    }

    override fun onFavouriteChanged(response: GeneralSuccessResponse?) {
        hideProgress()
    }
}
