/*
 * Paging state lives in page, loading, lastPageReached and query. loadPage marks a request in
 * flight and picks browse or search from query. The presenter answers through showSearchResults or
 * showErrorMessage, and both clear loading. Typed text only drives suggestions; only the
 * keyboard's search action changes query and restarts at page 1. A scroll near the list's end asks
 * for the next page. For favourites, favouriteChanging remembers the tapped product, and its flag
 * is flipped locally when the change succeeds. The attached flag, together with isFinishing,
 * decides isViewAttached.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.cart.myBasket.CartSqlite
import com.app.foodmandu.feature.cart.util.CartLineStore
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem
import com.app.foodmandu.util.Util

/**
 * Searches one store ("vendorId" extra): its products until a query is given, suggestions while
 * typing, then the matching products; 20 to a page, more loaded at the end of the list.
 */
class StoreSearchActivity : BaseMvpActivity(), StoreSearchView {

    val presenter = StoreSearchPresenter()
    private var storeId: Int? = null
    private var query: String? = null
    /**
     * The page number last requested, not the last one received; it starts at 1.
     */
    private var page = 1
    /**
     * Blocks the scroll listener from sending a second request while one is in flight.
     */
    private var loading = false
    /**
     * Set when a page returns fewer than PAGE_SIZE items; reset by each new search.
     */
    private var lastPageReached = false
    private var attached = false
    private var progress: ProgressBar? = null
    private var emptyText: TextView? = null
    private var suggestionText: TextView? = null
    private val products = ArrayList<StoreProductsItem>()

    /** The product whose favourite is being changed. */
    private var favouriteChanging: StoreProductsItem? = null
    /**
     * The adapter reads products directly, so every change to that list needs
     * notifyDataSetChanged.
     */
    private val adapter = ProductAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_search)
        presenter.attachView(this)
        attached = true
        // A missing or non-numeric extra leaves storeId null for every request.
        storeId = intent.getStringExtra("vendorId")?.toIntOrNull()
        progress = requireViewById(R.id.storeSearchProgress)
        emptyText = requireViewById(R.id.storeSearchEmpty)
        suggestionText = requireViewById(R.id.storeSearchSuggestions)
        requireViewById<View>(R.id.storeSearchBack).setOnClickListener { finish() }
        val input = requireViewById<EditText>(R.id.storeSearchInput)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text is trimmed, so "a " has length 1 and only clears suggestions, while "ab"
                // requests them; typing never changes query.
                val typed = s?.toString()?.trim().orEmpty()
                if (typed.length >= 2) presenter.loadSuggestions(typed, storeId) else clearResults()
            }
        })
        input.setOnEditorActionListener { v: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // query changes only here, and an empty search leaves it "" so loadPage browses
                // instead.
                query = v.text.toString().trim()
                // Old rows are removed before the new request, and lastPageReached is reset so
                // scrolling can page again.
                products.clear()
                adapter.notifyDataSetChanged()
                lastPageReached = false
                loadPage(1)
                // Returning true consumes the search action; any other action is left to the
                // system.
                true
            } else false
        }
        val list = requireViewById<RecyclerView>(R.id.storeSearchResults)
        val layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With 20 rows loaded, the next page is asked for once row 17 (itemCount minus 3)
                // is visible.
                if (!loading && !lastPageReached && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 3) {
                    loadPage(page + 1)
                }
            }
        })
        // query is still null here, so the first page browses the store's products.
        loadPage(1)
    }

    override fun onDestroy() {
        // isViewAttached turns false before the presenter is detached and destroyed.
        attached = false
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    /** A page of the search, or of all the store's products while no query is given. */
    private fun loadPage(number: Int) {
        loading = true
        // Set at request time, so showSearchResults' page check reads the page that was asked for.
        page = number
        // isNullOrEmpty covers both null (no search yet) and "" (an empty search).
        if (query.isNullOrEmpty()) presenter.browse(number, storeId) else presenter.search(query, number, storeId)
    }

    /**
     * isFinishing makes this false as soon as finish() is called, before onDestroy runs.
     */
    override fun isViewAttached(): Boolean = attached && !isFinishing

    override fun isNetworkAvailable(): Boolean = Util.isNetworkAvailable(this)

    override fun showLoading() {
        progress?.visibility = View.VISIBLE
    }

    override fun showProgress() {
        progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    /**
     * Suggestions are hidden while a result page loads.
     */
    override fun showSearchLoading() {
        suggestionText?.visibility = View.GONE
        showProgress()
    }

    override fun showErrorMessage(message: String?) {
        // Clearing loading lets a later scroll send a request again.
        loading = false
        hideProgress()
        Toast.makeText(this, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    override fun clearResults() {
        suggestionText?.text = ""
        suggestionText?.visibility = View.GONE
    }

    override fun showAutoSuggest(items: List<StoreAutoSuggestItem>) {
        suggestionText?.text = items.joinToString("\n") { it.name.orEmpty() }
        // An empty suggestion list hides the text view.
        suggestionText?.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showSearchResults(products: List<StoreProductsItem>) {
        loading = false
        hideProgress()
        // Page 1 replaces the list and later pages append: a second page of 20 after 20 rows gives
        // 40.
        if (page <= 1) this.products.clear()
        this.products.addAll(products)
        // With PAGE_SIZE 20, 7 results end paging; exactly 20 allow one more request, which may
        // come back empty.
        lastPageReached = products.size < StoreSearchPresenter.PAGE_SIZE
        adapter.notifyDataSetChanged()
        // The empty message depends on the whole list, so an empty later page keeps the earlier
        // rows showing.
        emptyText?.visibility = if (this.products.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onFavouriteChanged(response: GeneralSuccessResponse?) {
        hideProgress()
        // The stored flag is flipped rather than read from the response; null counts as false and
        // becomes true.
        favouriteChanging?.let { it.isFavourite = it.isFavourite != true }
        // Cleared so that a later response cannot flip the same product a second time.
        favouriteChanging = null
        adapter.notifyDataSetChanged()
    }

    /** The heart of [product]: a logged-in user adds or removes it as a favourite; a guest is asked to log in. */
    private fun toggleFavourite(product: StoreProductsItem) {
        if (!Util.isLoggedIn()) return showErrorMessage(getString(R.string.store_favourites_login))
        // Only one product is remembered, so a second tap before the first reply replaces it.
        favouriteChanging = product
        // Removal needs only the product id; adding sends store and product ids as strings with
        // action "Add".
        if (product.isFavourite == true) presenter.removeFavourite(product.productId)
        else presenter.addFavourite(FavouriteItem(storeId?.toString(), product.productId?.toString(), "Add"))
    }

    override fun onAddedToCart(cart: Any?) {
        hideProgress()
        // The server's answer is passed to CartSqlite.saveServerCarts before the toast shows.
        CartSqlite.saveServerCarts(cart)
        Toast.makeText(this, R.string.store_added_to_cart, Toast.LENGTH_SHORT).show()
    }

    /** One row per product found. */
    private inner class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_food, parent, false)) {}

        override fun getItemCount(): Int = products.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val product = products[position]
            holder.itemView.requireViewById<TextView>(R.id.searchFoodName).text = product.name
            holder.itemView.requireViewById<ImageView>(R.id.searchFoodFavourite).apply {
                visibility = View.VISIBLE
                // A null isFavourite shows the off heart.
                setImageResource(if (product.isFavourite == true) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off)
                // The listener is set on every bind, so a recycled row always toggles the product
                // bound to it.
                setOnClickListener { toggleFavourite(product) }
            }
            holder.itemView.setOnClickListener {
                // Sends the full new quantity, not an increment: with 2 already in CartLineStore,
                // the cart line asks for 3.
                val quantity = CartLineStore.quantityOf(storeId?.toString(), product.productId) + 1
                presenter.addToCart(FoodCart(storeId, product.productId?.toString(), quantity, null))
            }
        }
    }
}
