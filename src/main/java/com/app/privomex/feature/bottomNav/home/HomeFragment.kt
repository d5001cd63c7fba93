/*
 * The home tab. onViewCreated attaches HomePresenter, wires the header clicks, builds a
 * HomeAdapter and shows the stored location and sections at once; refreshHome then requests the
 * layout, running orders, shake game, city status and cart price. Replies arrive through the
 * HomeView methods: showHomeInfo re-reads the stored section tables, showActiveOrders swaps the
 * orders row in place, and the others toggle header widgets. The presenter is attached for each
 * created view and detached in onDestroyView, but destroyed only in onDestroy, so a view rebuilt
 * from the back stack reuses it. openLink navigates for a tapped link and then logs the tap.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.definitions.DependencyModuleAction
import app.home.CartPriceQuery
import app.home.HomeCategoryClickHandler
import app.home.HomeCategoryLayoutBinder
import app.home.HomeFragmentClickListener
import com.activeandroid.query.Select
import com.app.foodmandu.Notice
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.custom.CustomSwipeToRefresh
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.DisplayPair
import com.app.foodmandu.model.FoodFest.shakeGame.ShakeGamePreResult
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.cityStatus.CityStatus
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.favourites.FavoritesFragment
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.HomeSectionCallbacks
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.mvpArch.feature.webView.WebViewActivity
import com.app.foodmandu.util.ClickCallback
import com.app.foodmandu.util.DialogClass
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.extensions.showOver

/**
 * The home feed: header (location, search, cart badge, call), running orders and the stored
 * home page sections. Taps open stores, foods, categories or web pages, and are logged.
 */
class HomeFragment : Fragment(), HomeView {

    /**
     * This presenter lives as long as the fragment, and views re-attach to it in each
     * onViewCreated.
     */
    val presenter = HomePresenter()

    private var swipeRefresh: CustomSwipeToRefresh? = null
    private var locationView: TextView? = null
    private var cartBadge: TextView? = null
    private var cityStatusView: TextView? = null
    private var shakeButton: View? = null
    private var errorView: View? = null
    private var adapter: HomeAdapter? = null
    /**
     * The running orders are kept here so that showSections can put the orders row first again
     * after rebuilding from the database.
     */
    private var activeOrders: List<ActiveOrdersItem> = emptyList()
    private var credentials: HelpCrunchCredentials? = null
    /**
     * This is lazy because requireContext only works once the fragment is attached, which is not
     * yet true while the fields are built.
     */
    private val dialogs by lazy { DialogClass(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before any request, so the ifViewAttached calls below find it.
        presenter.attachView(this)
        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        locationView = view.findViewById(R.id.tv_home_location)
        cartBadge = view.findViewById(R.id.tv_cart_badge)
        cityStatusView = view.findViewById(R.id.tv_city_status)
        shakeButton = view.findViewById(R.id.btn_shake_game)
        errorView = view.findViewById(R.id.layout_home_error)
        // These four click targets share one listener class, told apart by the second argument.
        view.findViewById<View>(R.id.fl_cart).setOnClickListener(HomeFragmentClickListener(this, 0))
        view.findViewById<View>(R.id.iv_search).setOnClickListener(HomeFragmentClickListener(this, 1))
        locationView?.setOnClickListener(HomeFragmentClickListener(this, 2))
        view.findViewById<View>(R.id.btn_home_retry).setOnClickListener(HomeFragmentClickListener(this, 3))
        view.findViewById<View>(R.id.iv_call).setOnClickListener { showCallDialog() }
        view.findViewById<View>(R.id.iv_favourites).setOnClickListener { (activity as? MainActivity)?.showFragment(FavoritesFragment()) }
        shakeButton?.setOnClickListener { startActivity(Intent(context, OffersOnDeviceShakeActivity::class.java)) }
        // Pull-to-refresh passes false because the swipe already shows the spinner.
        swipeRefresh?.setOnRefreshListener { refreshHome(false) }
        // One set of callbacks is shared by every section holder the adapter creates.
        val callbacks = HomeSectionCallbacks(
            HomeCategoryLayoutBinder(this, 0),
            HomeCategoryLayoutBinder(this, 1),
            HomeCategoryClickHandler(this, 0),
            HomeCategoryClickHandler(this, 1)
        )
        val recycler = view.findViewById<RecyclerView>(R.id.rv_home)
        recycler.layoutManager = LinearLayoutManager(context)
        // The feed starts empty; a tapped order opens its detail screen over home, with the order
        // id as a string.
        adapter = HomeAdapter(ArrayList(), callbacks, ClickCallback { orderId -> showOver(OrderHistoryDetailNewFragment.newInstance(orderId.toString())) })
        recycler.adapter = adapter
        // Cached sections appear first; refreshHome(true) then reloads them behind a spinner.
        showLocation()
        showSections()
        refreshHome(true)
        // Inside the main shell the update is offered by the shell; home shows the notice.
        presenter.updateShown = activity is MainActivity
        presenter.getAppInfo(requireContext())
        presenter.loadSyneVikCredentials()
    }

    override fun onResume() {
        super.onResume()
        // The cart price is queried again on every resume, so the badge reflects changes made on
        // other screens.
        presenter.ifViewAttached(CartPriceQuery(presenter, context, 1))
    }

    override fun onDestroyView() {
        // The presenter is detached here and not destroyed, because the fragment can outlive its
        // view on the back stack.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    /** Reloads the home page layout, running orders, city status and the shake game. */
    fun refreshHome(showLoading: Boolean) {
        if (showLoading) showLoading()
        // Each refresh hides the error panel; onHomeRequestFailed shows it again only if the feed
        // is still empty.
        errorView?.visibility = View.GONE
        presenter.getHomePageLayout(activity, HomePageLayoutListener(this))
        presenter.getActiveOrders(showLoading)
        presenter.getShakeGamePreResult()
        // City status is requested only when both stored coordinates parse as numbers.
        currentLocation()?.let { presenter.getCityStatus(it) }
        presenter.ifViewAttached(CartPriceQuery(presenter, context, 1))
    }

    /** The home page layout is stored; the sections are shown again. */
    fun onHomeLayoutLoaded() {
        hideLoading()
        showSections()
    }

    /** Opens the location picker; home reloads when a new location is picked. */
    fun openLocationSelection(source: Any?) {
        // This flag must be set before the picker starts.
        BaseMvpActivity.isInternalNavigation = true
        // onActivityResult recognises the picker by this request code.
        startActivityForResult(Intent(context, PreferredLocationActivity::class.java).putExtra("navigatedFrom", "Home"), REQUEST_LOCATION)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the location and the feed untouched.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK) {
            showLocation()
            refreshHome(true)
        }
    }

    /** Opens a tapped link (store, food, category or web page) and logs the tap. */
    fun openLink(link: Link, source: String?, layoutId: Int, page: String) {
        val log = LogAction(page, layoutId.toLong())
        // When the link has no type, the logged target falls back to the section's source.
        log.actionTo = link.type ?: source
        when {
            // Vendor links win first: the case-insensitive type test is false for a null type, and
            // any positive vendor_id also matches. So a "Category" link with vendor_id 5 opens
            // vendor 5.
            link.type.equals("Vendor", true) || link.type.equals("Food", true) || link.vendor_id > 0 -> {
                log.actionToId = link.vendor_id
                BaseMvpActivity.vendorLaunched = true
                val intent = Intent(context, VendorTypeCheckerActivity::class.java).putExtra("vendorId", link.vendor_id.toString())
                // foodId is sent only for a positive menu id.
                if (link.menu_id > 0) intent.putExtra("foodId", link.menu_id)
                startActivity(intent)
            }
            link.type.equals("Category", true) -> {
                log.actionToId = link.category_id
                openCategory(link.category_id)
            }
            // A URL opens only when neither branch above matched; a link that matches nothing
            // navigates nowhere but is still logged.
            !link.url.isNullOrEmpty() -> WebViewActivity.start(requireContext(), link.url, link.keyword)
        }
        // The tap is logged after navigation starts, in every branch.
        presenter.logAction(log)
    }

    /** Opens the vendors of a category. */
    fun openCategory(categoryId: Long) {
        // A category missing from the local table still opens, with a null title and icon but the
        // given id.
        val category = CategoryItem.getById(categoryId)
        val fragment = CategoryDetailFragmentNew()
        val arguments = Bundle()
        arguments.putString("homeCategoryTitle", category?.title)
        arguments.putLong("categoryId", categoryId)
        arguments.putString("categoryIcon", category?.icon)
        fragment.arguments = arguments
        (activity as? MainActivity)?.showFragment(fragment)
    }

    fun onNoticeSeen(notice: Notice) {
        // Only the id of the last notice seen is stored, so a notice with another id shows again;
        // a notice without an id stores 0.
        requireContext().getSharedPreferences("application", 0).edit().putInt(SEEN_NOTICE, notice.id ?: 0).apply()
    }

    private fun showCallDialog() {
        // Support numbers come from the locally stored contacts table, not from a request.
        val contacts = Select().from(AppContacts::class.java).execute<AppContacts>()
        if (contacts.isEmpty()) {
            showError(getString(R.string.no_support_numbers))
        } else {
            dialogs.showCallDialog(contacts)
        }
    }

    private fun showLocation() {
        // When no address is stored, the header prompts the user to choose a location.
        locationView?.text = LocationPreference.address ?: getString(R.string.choose_location)
    }

    private fun currentLocation(): Location? {
        // Both coordinates must parse; a latitude such as "abc" yields no location.
        val latitude = LocationPreference.latitude?.toDoubleOrNull() ?: return null
        val longitude = LocationPreference.longitude?.toDoubleOrNull() ?: return null
        // The provider string is only a label; nothing reads it.
        val location = Location("home")
        location.latitude = latitude
        location.longitude = longitude
        return location
    }

    /** Rebuilds the feed from the stored sections, the running orders first. */
    private fun showSections() {
        val rows = ArrayList<HomeRow>()
        if (activeOrders.isNotEmpty()) rows.add(HomeRow(DisplayPair("PENDINGORDERS"), orders = activeOrders))
        val sections = Select().from(HomeCategoryItems::class.java).execute<HomeCategoryItems>()
        for (section in sections) {
            // Each section's items are those whose layoutItemId equals the section's layoutId.
            val items = Select().from(ReferenceItem::class.java).where("layoutItemId = ?", section.layoutId).execute<ReferenceItem>()
            rows.add(HomeRow(DisplayPair(section.layoutName), section, items))
        }
        // The list is changed in place because the adapter holds this same list in a read-only
        // field.
        adapter?.rows?.clear()
        adapter?.rows?.addAll(rows)
        adapter?.notifyDataSetChanged()
    }

    override fun showLoading() {
        swipeRefresh?.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefresh?.isRefreshing = false
    }

    override fun onRequestFinished() {
        hideLoading()
    }

    override fun showError(message: String?) {
        hideLoading()
        context?.let { Toast.makeText(it, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show() }
    }

    override fun hideProgress() = hideLoading()

    override fun showErrorMessage(message: String?) = showError(message)

    override fun onHomeRequestFailed() {
        hideLoading()
        // With cached sections or orders already shown, a failure only stops the spinner and keeps
        // that content.
        if (adapter?.itemCount == 0) errorView?.visibility = View.VISIBLE
    }

    override fun showHomeInfo(homeInfo: HomeInfo?) {
        onHomeLayoutLoaded()
    }

    override fun showActiveOrders(orders: MutableList<ActiveOrdersItem>, showLoading: Boolean) {
        // This is stored first, so it is kept even when no adapter exists yet and the early return
        // below skips the feed.
        activeOrders = orders
        val rows = adapter?.rows ?: return
        // The running-orders row is replaced, or dropped when none run.
        rows.removeAll { DependencyModuleAction(1).invoke(it.pair) as Boolean }
        // The row goes in at index 0, so the running orders come first, as in showSections.
        if (orders.isNotEmpty()) rows.add(0, HomeRow(DisplayPair("PENDINGORDERS"), orders = orders))
        adapter?.notifyDataSetChanged()
    }

    override fun showCityStatus(cityStatus: CityStatus?) {
        cityStatusView?.text = cityStatus?.message
        // A null or empty message hides the status line.
        cityStatusView?.visibility = if (cityStatus?.message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun showAppInfo(appInfo: AppInfo) {
    }

    override fun onAppInfoLoaded(appInfo: AppInfo) {
    }

    override fun showNotice(notice: Notice) {
        // A notice without an id is ignored, because the seen check compares ids.
        val id = notice.id ?: return
        val context = context ?: return
        // For example, if id 7 is stored, notice 7 is skipped and notice 8 opens the dialog.
        if (context.getSharedPreferences("application", 0).getInt(SEEN_NOTICE, 0) == id) return
        dialogs.showNotice(notice, NoticeActionClickHandler(this, notice), NoticeOkClickHandler(this, notice))
    }

    override fun setSyneVikCredentials(credentials: HelpCrunchCredentials?) {
        this.credentials = credentials
    }

    override fun showShakeGamePreResult(result: ShakeGamePreResult) {
        // The shake button is only ever made visible here, so it stays hidden until a pre-result
        // arrives.
        shakeButton?.visibility = View.VISIBLE
    }

    override fun showCartCount(count: Int, openBaskets: Boolean) {
        cartBadge?.text = count.toString()
        // A count of 0 hides the badge.
        cartBadge?.visibility = if (count > 0) View.VISIBLE else View.GONE
        // Baskets open only when the host is MainActivity.
        if (openBaskets) (activity as? MainActivity)?.openBaskets()
    }

    companion object {
        private const val REQUEST_LOCATION = 1003
        /**
         * This is a key in the "application" preferences, written by onNoticeSeen and read by
         * showNotice.
         */
        private const val SEEN_NOTICE = "SEEN_NOTICE_ID"
    }
}
