/*
 * Takes a search query, shows suggestions while it is typed, and opens UniversalSearchActivity
 * with the query once it is submitted or a suggestion is tapped. The `suggestions` list is shared
 * between the ListView adapter and showList, which refills it in place. The `attached` flag is set
 * right after attachView and cleared before detachView, and isViewAttached reports it. The store
 * banner is requested at the end of onCreate. onStoreConfigLoaded keeps the config, and openStore
 * reads it when the banner is tapped.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity

/**
 * The search entry opened from the home header: a query box with suggestions, and the store
 * banner configured by the app info. A submitted query or a picked suggestion opens the universal
 * search results.
 */
class HostActivity : BaseMvpActivity(), HostActivityView {

    val presenter = HostActivityPresenter()
    /**
     * Combined with isFinishing in isViewAttached, so the view counts as detached during teardown.
     */
    private var attached = false
    private var searchInput: EditText? = null
    private var progress: ProgressBar? = null
    private var storeBanner: View? = null
    private var storeConfig: StoreConfig? = null
    /**
     * The adapter wraps this same list object, so showList must clear and refill it rather than
     * assign a new list.
     */
    private val suggestions = ArrayList<String>()
    private var suggestionAdapter: ArrayAdapter<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_host)
        presenter.attachView(this)
        attached = true
        searchInput = requireViewById(R.id.hostSearchInput)
        progress = requireViewById(R.id.hostProgress)
        storeBanner = requireViewById(R.id.hostStoreBanner)
        requireViewById<View>(R.id.hostBack).setOnClickListener { finish() }
        val list = requireViewById<ListView>(R.id.hostSuggestionList)
        suggestionAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, suggestions)
        list.adapter = suggestionAdapter
        // The position indexes `suggestions` directly, which holds because the adapter shows
        // exactly this list.
        list.setOnItemClickListener { _, _, position, _ -> openResults(suggestions[position]) }
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes "", and surrounding spaces are ignored.
                val query = s?.toString()?.trim().orEmpty()
                // "a " trims to "a" (length 1), so the list is cleared. "ab" asks for suggestions.
                // Every edit that leaves two or more characters starts a new request.
                if (query.length >= 2) {
                    presenter.loadSuggestions(this@HostActivity, query)
                } else {
                    showList(emptyList())
                }
            }
        })
        // Returning true consumes only the search action; any other action returns false so its
        // default handling still runs.
        searchInput?.setOnEditorActionListener { v: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // openResults ignores an empty query, so submitting blanks does nothing.
                openResults(v.text.toString().trim())
                true
            } else false
        }
        storeBanner?.setOnClickListener { openStore() }
        // Runs after storeBanner is assigned; onStoreConfigLoaded returns early when the banner
        // view is missing.
        presenter.loadStoreConfig(this)
    }

    override fun onDestroy() {
        // Cleared before detachView so isViewAttached is already false while the presenter tears
        // down.
        attached = false
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    private fun openResults(query: String) {
        if (query.isEmpty()) return
        startActivity(Intent(this, UniversalSearchActivity::class.java).putExtra("query", query))
    }

    private fun openStore() {
        // Does nothing until a config has loaded, or after onStoreConfigFailed cleared it.
        val config = storeConfig ?: return
        if (config.outOfService == true) {
            // The subtitle serves as the out-of-service message, with a string resource as
            // fallback.
            showErrorMessage(config.subTitle ?: getString(R.string.store_out_of_service))
            return
        }
        // vendorId wins and storeId is the fallback: vendorId null and storeId 42 sends "42". If
        // both are null, nothing opens.
        val vendorId = config.vendorId ?: config.storeId ?: return
        BaseMvpActivity.vendorLaunched = true
        startActivity(Intent(this, VendorTypeCheckerActivity::class.java).putExtra("vendorId", vendorId.toString()))
    }

    /**
     * isFinishing covers a finish() call that has not yet reached onDestroy.
     */
    override fun isViewAttached(): Boolean = attached && !isFinishing

    override fun showLoading() {
        progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    /**
     * Hides the progress bar first, so an error never leaves it spinning; a null message shows the
     * generic text.
     */
    override fun showErrorMessage(message: String?) {
        hideProgress()
        Toast.makeText(this, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    override fun showList(list: List<String>) {
        suggestions.clear()
        suggestions.addAll(list)
        suggestionAdapter?.notifyDataSetChanged()
    }

    /**
     * Clears the previous query's suggestions instead of leaving them visible.
     */
    override fun onLoadFailed() {
        showList(emptyList())
    }

    override fun onStoreConfigLoaded(storeConfig: StoreConfig) {
        this.storeConfig = storeConfig
        val banner = storeBanner ?: return
        // Only an explicit true shows the banner; null or false hides it.
        banner.visibility = if (storeConfig.showStoreMenu == true) View.VISIBLE else View.GONE
        banner.requireViewById<TextView>(R.id.hostStoreTitle).text = storeConfig.title
        banner.requireViewById<TextView>(R.id.hostStoreSubTitle).text = storeConfig.subTitle
        // A null buttonText falls back to the default label.
        banner.requireViewById<TextView>(R.id.hostStoreButton).text = storeConfig.buttonText ?: getString(R.string.search_open_store)
    }

    override fun onStoreConfigFailed() {
        // Dropping the config makes openStore a no-op.
        storeConfig = null
        storeBanner?.visibility = View.GONE
    }
}
