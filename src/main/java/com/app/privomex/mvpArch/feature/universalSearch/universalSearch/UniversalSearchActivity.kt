/*
 * Shows the results for the "query" extra in two tabs, foods and restaurants, and loads further
 * pages as the list nears its end. The fields page, loading and lastPageReached form the paging
 * state. loadPage sets them, the scroll listener reads them, and the result and error callbacks
 * update them. Both result lists stay in memory, but only the active tab's list is filled; reload
 * empties both. Results that arrive for the tab no longer shown are dropped. The store banner is
 * loaded once at creation, separately from the search.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.RestaurantSearchDTO
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch.ParentAdapterUniversalSearchViewHolder
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity

/**
 * Results of a search ("query" extra): foods or restaurants, 20 to a page, more loaded at the end
 * of the list. A restaurant opens through the vendor check; the store banner opens the store.
 */
class UniversalSearchActivity : BaseMvpActivity(), UniversalSearchView {

    val presenter = UniversalSearchPresenter()
    /**
     * Null when the extra is missing; loadPage then sends no request.
     */
    private var query: String? = null
    private var showingFoods = true
    /**
     * The page last requested; onSearchError may roll it back.
     */
    private var page = 1
    /**
     * Keeps the scroll listener from starting a second request while one is pending; the result
     * and error callbacks reset it.
     */
    private var loading = false
    /**
     * Set when a page brings fewer than PAGE_SIZE items, which stops further paging.
     */
    private var lastPageReached = false
    private val foods = ArrayList<RestaurantSearchDTO>()
    private val restaurants = ArrayList<CategoryResult>()
    private val adapter = ResultAdapter()
    private var progress: ProgressBar? = null
    private var emptyText: TextView? = null
    private var storeBanner: TextView? = null
    private var storeConfig: StoreConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_universal_search)
        presenter.attachView(this)
        query = intent.getStringExtra("query")
        progress = requireViewById(R.id.searchProgress)
        emptyText = requireViewById(R.id.searchEmpty)
        storeBanner = requireViewById(R.id.searchStoreBanner)
        requireViewById<View>(R.id.searchBack).setOnClickListener { finish() }
        val input = requireViewById<EditText>(R.id.searchQuery)
        // A null query leaves the box empty.
        input.setText(query)
        input.setOnEditorActionListener { v: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty submission still clears the shown results, but loadPage sends no
                // request.
                query = v.text.toString().trim()
                reload()
                true
            } else false
        }
        requireViewById<View>(R.id.searchTabFoods).setOnClickListener { showTab(true) }
        requireViewById<View>(R.id.searchTabRestaurants).setOnClickListener { showTab(false) }
        storeBanner?.setOnClickListener { openStore() }
        val list = requireViewById<RecyclerView>(R.id.searchResults)
        val layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With 20 rows, reaching visible position 17 (20 - 3) asks for page + 1.
                if (!loading && !lastPageReached && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 3) {
                    loadPage(page + 1)
                }
            }
        })
        // Independent of the search; the banner shows whenever its config arrives.
        presenter.loadStoreConfig(this)
        // Starts the first page for the initial query.
        reload()
    }

    override fun onDestroy() {
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    private fun showTab(foodsTab: Boolean) {
        // Tapping the active tab does not reload.
        if (showingFoods == foodsTab) return
        showingFoods = foodsTab
        reload()
    }

    /**
     * Rows are emptied and the adapter notified before the request, so the old tab's rows vanish
     * at once and the adapter never binds an index past the cleared lists.
     */
    private fun reload() {
        foods.clear()
        restaurants.clear()
        adapter.notifyDataSetChanged()
        // Re-enables paging for the fresh query or tab.
        lastPageReached = false
        loadPage(1)
    }

    private fun loadPage(number: Int) {
        if (query.isNullOrEmpty()) return
        loading = true
        // Set before the request; for restaurants a failure rolls it back through onSearchError.
        page = number
        // The tab active when the request starts decides which search runs.
        if (showingFoods) presenter.searchFood(query, number) else presenter.searchRestaurants(query, number)
    }

    private fun openStore() {
        val config = storeConfig ?: return
        // Uses the same fallback as the search entry screen: vendorId first, then storeId,
        // otherwise nothing.
        val vendorId = config.vendorId ?: config.storeId ?: return
        openVendor(vendorId.toString())
    }

    private fun openVendor(vendorId: String?) {
        // A food hit or restaurant without an id opens nothing.
        if (vendorId.isNullOrEmpty()) return
        BaseMvpActivity.vendorLaunched = true
        startActivity(Intent(this, VendorTypeCheckerActivity::class.java).putExtra("vendorId", vendorId))
    }

    override fun showProgress() {
        progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    override fun showFoodResults(foods: List<RestaurantSearchDTO>, page: Int?) {
        // A food page that arrives after a switch to restaurants is discarded, so it cannot fill
        // the wrong tab.
        if (!showingFoods) return
        loading = false
        // A null page or page 1 replaces the list; later pages append. For example, page 2 with 20
        // hits grows 20 rows to 40.
        if ((page ?: 1) <= 1) this.foods.clear()
        this.foods.addAll(foods)
        // A page of 20 keeps paging open, while a page of 7 marks the end.
        lastPageReached = foods.size < PAGE_SIZE
        adapter.notifyDataSetChanged()
        // The empty text is decided on the merged list, so an empty later page still shows earlier
        // rows.
        emptyText?.visibility = if (this.foods.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showRestaurantResults(restaurants: List<CategoryResult>, page: Int?) {
        if (showingFoods) return
        loading = false
        if ((page ?: 1) <= 1) this.restaurants.clear()
        this.restaurants.addAll(restaurants)
        lastPageReached = restaurants.size < PAGE_SIZE
        adapter.notifyDataSetChanged()
        emptyText?.visibility = if (this.restaurants.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onSearchError(page: Int, message: String) {
        loading = false
        // For restaurants the presenter passes page - 1 when page > 1. A failed page 3 therefore
        // sets page to 2, and the next scroll asks for 3 again.
        this.page = page
        hideProgress()
        // An empty message falls back to the generic text.
        Toast.makeText(this, message.ifEmpty { getString(R.string.something_went_wrong) }, Toast.LENGTH_SHORT).show()
    }

    override fun onStoreConfigLoaded(storeConfig: StoreConfig) {
        this.storeConfig = storeConfig
        // Falls back to buttonText when there is no title.
        storeBanner?.text = storeConfig.title ?: storeConfig.buttonText
        // Shown only when the store menu is explicitly on and the store is not out of service.
        storeBanner?.visibility = if (storeConfig.showStoreMenu == true && storeConfig.outOfService != true) View.VISIBLE else View.GONE
    }

    override fun onStoreConfigFailed() {
        storeConfig = null
        storeBanner?.visibility = View.GONE
    }

    /** Food rows, or restaurant rows that open the restaurant. */
    private inner class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ParentAdapterUniversalSearchViewHolder.Listener {

        /**
         * The type follows the active tab, not the position, so all rows share one type until
         * reload notifies the change.
         */
        override fun getItemViewType(position: Int): Int = if (showingFoods) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Restaurant rows report taps back to this adapter through onParentItemClicked.
            return if (viewType == 1) {
                ParentAdapterUniversalSearchViewHolder(inflater.inflate(R.layout.item_search_restaurant, parent, false), this)
            } else {
                object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_search_food, parent, false)) {}
            }
        }

        /**
         * Counts only the active tab's list, matching getItemViewType.
         */
        override fun getItemCount(): Int = if (showingFoods) foods.size else restaurants.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ParentAdapterUniversalSearchViewHolder) {
                // The holder type implies the restaurant tab, so the position indexes
                // `restaurants`.
                holder.bind(restaurants[position])
            } else {
                val hit = foods[position]
                holder.itemView.requireViewById<TextView>(R.id.searchFoodName).text =
                    hit.vendorName + ": " + hit.foods.orEmpty().joinToString { it.name.orEmpty() }
                // The listener captures this hit, so a click opens the vendor bound at that time.
                holder.itemView.setOnClickListener { openVendor(hit.vendorId?.toString()) }
            }
        }

        override fun onParentItemClicked(position: Int) {
            // getOrNull ignores positions outside the current list.
            val restaurant = restaurants.getOrNull(position) ?: return
            openVendor(restaurant.id?.toString())
        }
    }

    companion object {
        /**
         * A page smaller than this counts as the last page.
         */
        private const val PAGE_SIZE = 20
    }
}
