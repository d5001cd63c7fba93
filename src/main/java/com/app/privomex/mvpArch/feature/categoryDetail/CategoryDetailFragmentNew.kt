/*
 * Lists the vendors of one category near the stored delivery location, with name search and
 * growing pages. On view creation the presenter is attached and asked to refresh the home
 * categories; CategoryDetailFragmentNewSetList then calls setList on success and on error, which
 * re-reads the category and starts the first vendor load. Every load, whether first, search or
 * scroll, goes through loadVendors, and the presenter answers through showCategoryList or
 * hideProgress. query, pageSize and loading are shared by these paths, so a search or refresh
 * resets the page size, and scrolling only asks for more while no load is running.
 */
package com.app.foodmandu.mvpArch.feature.categoryDetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.homeCategories.CategoryListPresenter
import com.app.foodmandu.feature.homeCategories.CategoryListView
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.mvpArch.feature.favourites.FavouriteInteractor
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.CategoryDetailViewHolder
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.bumptech.glide.Glide

/**
 * The vendors of one category near the delivery location, searchable by name, loaded a page at a
 * time as the list is scrolled. Arguments: homeCategoryTitle, categoryId, categoryIcon.
 */
class CategoryDetailFragmentNew : Fragment(), CategoryListView {
    /**
     * Attached in onViewCreated, detached in onDestroyView and destroyed in onDestroy; its
     * createBaseSingle and compositeDisposable are also handed to every row's view holder.
     */
    private val presenter = CategoryListPresenter()
    private val favouriteInteractor = FavouriteInteractor()
    /**
     * Replaced as a whole by showCategoryList on every answer, never appended to.
     */
    private val vendors = ArrayList<HomeSubCategoryDTO>()
    private var categoryId: Long = 0
    private var query: String = ""
    /**
     * The total number of vendors asked for, not a page index: 20, then 40, 60 and so on, each
     * load asking from the start.
     */
    private var pageSize = PAGE_SIZE
    /**
     * Set by loadVendors and cleared by hideProgress, so the scroll listener cannot start a second
     * load while one is running.
     */
    private var loading = false
    private var titleView: TextView? = null
    private var iconView: ImageView? = null
    private var searchView: EditText? = null
    private var progress: ProgressBar? = null
    private var emptyView: TextView? = null
    private var recycler: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_category_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // A missing argument, or no arguments at all, leaves categoryId at 0.
        categoryId = arguments?.getLong("categoryId") ?: 0
        titleView = view.findViewById(R.id.tv_category_title)
        iconView = view.findViewById(R.id.iv_category_icon)
        searchView = view.findViewById(R.id.et_category_search)
        progress = view.findViewById(R.id.pb_category)
        emptyView = view.findViewById(R.id.tv_category_empty)
        recycler = view.findViewById(R.id.rv_category_vendors)
        titleView?.text = arguments?.getString("homeCategoryTitle")
        showIcon(arguments?.getString("categoryIcon"))
        view.findViewById<View>(R.id.iv_back).setOnClickListener { activity?.onBackPressed() }
        // The clear-search button is handed to ViewClickDispatcher with kind 23.
        view.findViewById<View>(R.id.iv_clear_search).setOnClickListener(ViewClickDispatcher(this, 23))
        searchView?.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A keyboard search never asks for showAll.
                onSearch(textView.text.toString(), false)
                true
            } else false
        }
        val layoutManager = LinearLayoutManager(context)
        recycler?.layoutManager = layoutManager
        recycler?.adapter = VendorAdapter()
        recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the last row shows and the last page was full.
                if (!loading && vendors.size >= pageSize && layoutManager.findLastVisibleItemPosition() >= vendors.size - 1) {
                    // Example: 20 vendors shown and row 19 visible, so pageSize becomes 40 and the
                    // first 40 are requested; if fewer than 40 come back, vendors.size stays below
                    // pageSize and no further page is asked for.
                    pageSize += PAGE_SIZE
                    loadVendors()
                }
            }
        })
        // Stays visible through the category refresh and the first vendor load, until hideProgress
        // hides it.
        progress?.visibility = View.VISIBLE
        presenter.getHomeCategories(activity, CategoryDetailFragmentNewSetList(this))
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    /** Reads the category again from the refreshed layout and loads its vendors. */
    fun setList() {
        CategoryItem.getById(categoryId)?.let {
            titleView?.text = it.title
            showIcon(it.icon)
        }
        // A refreshed category starts again from the first 20 vendors.
        pageSize = PAGE_SIZE
        loadVendors()
    }

    /** Searches the category's vendors by name; an empty text clears the search. */
    fun onSearch(text: String, showAll: Boolean) {
        query = text
        // Keeps the field in step with the emptied query.
        if (text.isEmpty()) searchView?.setText("")
        pageSize = PAGE_SIZE
        loadVendors(showAll)
    }

    private fun loadVendors(showAll: Boolean = false) {
        loading = true
        progress?.visibility = View.VISIBLE
        // Missing or unparseable stored coordinates are sent as null; the current query and
        // pageSize decide what comes back.
        presenter.loadVendors(
            LocationPreference.latitude?.toDoubleOrNull(), LocationPreference.longitude?.toDoubleOrNull(),
            null, null, categoryId.toInt(), query, pageSize, true, showAll
        )
    }

    private fun showIcon(icon: String?) {
        iconView?.let { Glide.with(this).load(icon).placeholder(R.drawable.placeholder_image).into(it) }
    }

    fun showErrorMessage(message: String?) {
        // A null message falls back to something_went_wrong; with no context, as when detached,
        // nothing is shown.
        context?.let { Toast.makeText(it, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show() }
    }

    override fun isNetworkAvailable(): Boolean = Util.isNetworkAvailable(context)

    override fun hideProgress() {
        // Also frees loading, so scrolling may ask for the next page again.
        loading = false
        progress?.visibility = View.GONE
    }

    override fun showCategoryList(list: List<HomeSubCategoryDTO>) {
        hideProgress()
        vendors.clear()
        vendors.addAll(list)
        recycler?.adapter?.notifyDataSetChanged()
        // The empty text shows only when the answer holds no vendors.
        emptyView?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class VendorAdapter : RecyclerView.Adapter<CategoryDetailViewHolder>() {
        /**
         * Each holder gets the favourite interactor, a way to build the presenter's base single,
         * its compositeDisposable, a callback that opens the vendor and an empty last callback.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryDetailViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_category_vendor, parent, false),
            favouriteInteractor,
            { presenter.createBaseSingle() },
            presenter.compositeDisposable,
            { vendor ->
                BaseMvpActivity.vendorLaunched = true
                // vendorLaunched is set before VendorTypeCheckerActivity starts, and vendorId is
                // passed as a string.
                startActivity(Intent(context, VendorTypeCheckerActivity::class.java).putExtra("vendorId", vendor.vendorId.toString()))
            },
            {}
        )

        override fun getItemCount() = vendors.size

        override fun onBindViewHolder(holder: CategoryDetailViewHolder, position: Int) = holder.bind(vendors[position])
    }

    companion object {
        /**
         * Both the first request size and the step by which each scroll page grows.
         */
        private const val PAGE_SIZE = 20
    }
}
