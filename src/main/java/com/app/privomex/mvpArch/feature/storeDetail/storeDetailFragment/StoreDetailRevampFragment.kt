package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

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
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.util.CartLineStore
import com.app.foodmandu.feature.cart.util.CartSaveHelper
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.listener.CartSaveListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.StoreDetailResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum
import ui.actions.ViewActionCallback

/**
 * The store page's menu ("vendorId" argument): its product list, the category the list is at,
 * adding to the cart and favourites. A category picked in the list selects it here and in the
 * page's tabs (ViewActionCallback kind 2).
 */
class StoreDetailRevampFragment : Fragment(), StoreDetailRevampFragmentView {

    val presenter = StoreDetailRevampFragmentPresenter()
    private var vendorId: String? = null
    private var list: RecyclerView? = null
    private var progress: ProgressBar? = null
    private var emptyText: TextView? = null
    private var quantityText: TextView? = null
    private var menu: StoreProductResponse? = null
    private var selectedCategoryId: Int? = null

    /** Where each category starts in the list. */
    private val categoryPositions = LinkedHashMap<Int?, Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_store_detail_revamp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vendorId = arguments?.getString("vendorId")
        list = view.findViewById(R.id.storeMenuList)
        progress = view.findViewById(R.id.storeMenuProgress)
        emptyText = view.findViewById(R.id.storeMenuEmpty)
        quantityText = view.findViewById(R.id.storeMenuQuantity)
        list?.layoutManager = LinearLayoutManager(requireContext())
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    /** A category row of the menu was tapped. */
    fun onCategoryClicked(categoryId: Int?) {
        ViewActionCallback(this, true, 2).invoke(categoryId)
    }

    /** The list row where category [categoryId] starts, or -1. */
    fun itemPositionOf(categoryId: Int?): Int = categoryPositions[categoryId] ?: -1

    /** Scrolls the list to [position] for category [categoryId]. */
    fun selectItem(categoryId: Int?, position: Int, smooth: Boolean) {
        selectedCategoryId = categoryId
        val recycler = list ?: return
        if (position < 0) return
        if (smooth) recycler.smoothScrollToPosition(position) else recycler.scrollToPosition(position)
    }

    /** Category [categoryId] is selected; [fromMenu] when the list picked it, so the tabs follow. */
    fun onItemSelected(categoryId: Int?, fromMenu: Boolean) {
        selectedCategoryId = categoryId
        if (fromMenu) (activity as? StoreDetailRevampActivity)?.onItemSelected(categoryId, true)
    }

    /** Adds a product to the cart from the list (row [index]). */
    fun addToCart(productId: String?, quantity: Float, index: Int?) {
        presenter.addToCart(FoodCart(vendorId?.toIntOrNull(), productId, quantity, null), index, true)
    }

    /** A guest's cart stays on the device (CartSaveHelper), under the store as its page loaded it (name, address, hours): each tap adds one more. */
    private fun saveLine(product: StoreProductsItem, loaded: StoreDetailResponse, index: Int?) {
        val food = Food(product.productId ?: 0, product.name, product.price, null, product.isFavourite == true, 1f, null, product.price ?: 0.0, false, null, vendorId, 0f)
        val store = Restaurant.searchByResturantId(vendorId) ?: Restaurant.fromDetails(loaded, vendorId)
        CartSaveHelper(food, store).apply {
            cartSaveListener = object : CartSaveListener { override fun cartSaved() = onCartUpdated(index, null) }
        }.addToCart("1", null)
    }

    /** Sends the favourite change of [productId]; only for a logged-in user (false when a guest is asked to log in instead). */
    fun toggleFavourite(productId: String?, favourite: Boolean): Boolean {
        if (!Util.isLoggedIn()) {
            showErrorMessage(getString(R.string.store_favourites_login))
            return false
        }
        presenter.toggleFavourite(FavouriteItem(vendorId, productId, if (favourite) "Add" else "Remove"))
        return true
    }

    /** Lists store [loaded]'s products by category: a header row per category, then its products (a tap adds one more). */
    fun showProducts(categories: List<StoreDetailResponse.Category>, loaded: StoreDetailResponse = StoreDetailResponse()) {
        val rows = ArrayList<Pair<Int?, StoreProductsItem?>>()
        categoryPositions.clear()
        categories.forEach { c ->
            categoryPositions[c.categoryId] = rows.size
            rows.add(c.categoryId to null)
            c.products.orEmpty().forEach { rows.add(c.categoryId to it) }
        }
        list?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_search_food, parent, false)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val (categoryId, product) = rows[position]
                holder.itemView.requireViewById<TextView>(R.id.searchFoodName).text =
                    product?.name ?: categories.first { it.categoryId == categoryId }.name
                holder.itemView.setOnClickListener {
                    if (product == null) onCategoryClicked(categoryId)
                    else if (!Util.useServerCart()) saveLine(product, loaded, position)
                    else addToCart(product.productId?.toString(), CartLineStore.quantityOf(vendorId, product.productId) + 1, position)
                }
            }
        }
        allViewsVisible()
    }

    /** Shows a loaded menu and scrolls it as [navigation] says. */
    fun showMenu(response: StoreProductResponse, navigation: StoreScrollNavigationEnum) {
        presenter.showMenu(response, navigation)
    }

    override fun showProgress() {
        progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    override fun showErrorMessage(message: String?) {
        val context = context ?: return
        Toast.makeText(context, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    override fun allViewsVisible() {
        list?.visibility = View.VISIBLE
        emptyText?.visibility = View.GONE
    }

    override fun showAndRefreshUIisForOpenStore(response: StoreProductResponse) {
        menu = response
        list?.adapter?.notifyDataSetChanged()
    }

    override fun showFullMenuScreen(navigation: StoreScrollNavigationEnum) {
        list?.visibility = View.VISIBLE
    }

    override fun scrollToCurrentMenu(response: StoreProductResponse) {
        selectItem(selectedCategoryId, itemPositionOf(selectedCategoryId), false)
    }

    override fun onLoadingFinished() {
        hideProgress()
    }

    override fun onCartUpdated(index: Int?, cart: List<*>?) {
        (activity as? StoreDetailRevampActivity)?.onCartUpdated(index, cart)
    }

    override fun updateQuantity(quantity: String) {
        quantityText?.text = getString(R.string.store_in_cart, quantity)
        (activity as? StoreDetailRevampActivity)?.handleBottomSheetCallback()
    }

    override fun onFavouriteChanged(response: GeneralSuccessResponse?) {
        hideProgress()
    }
}
