/*
 * Shows a vendor's page. onCreate reads the vendor id, shows the name saved with the local cart,
 * and requests details and timing only after the stored delivery location is applied. The
 * presenter answers through the view methods here. onVendorDetailsLoaded replaces the saved
 * restaurant with the loaded one and builds the banner, sub-menu and food lists from it. The
 * binding, vendorId and isFavourite fields are set here and read by the click handlers, so
 * onCreate must run before any of them.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.MessageDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityRestaurantDetailNewBinding
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.mvpArch.feature.shared.adapter.privomexStore.StorePromoBannerAdapter
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.SubCategoryListViewHolder
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialog
import com.app.foodmandu.mvpArch.feature.storeDetail.ToolbarOffsetListener
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes

/**
 * The older restaurant page ("vendorId" extra; a linked "foodId" opens its ShoppingCartDialog):
 * header, timing, promo banners, sub-menus and their foods (a tap opens the food's
 * ShoppingCartDialog); the toolbar replaces the header as the page collapses
 * (ToolbarOffsetListener kind 1). A failed load is shown and the page closes
 * (MessageDispatcher's fallback kind).
 */
class RestaurantDetailActivityK : BaseMvpActivity(), RestaurantDetailView {

    /**
     * Attached in onCreate, then detached and destroyed in onDestroy.
     */
    val presenter = RestaurantDetailPresenter()

    /**
     * Null until onCreate inflates it, so the callbacks reach it through ?. or return early.
     */
    @JvmField
    var binding: ActivityRestaurantDetailNewBinding? = null

    @JvmField
    var isToolbarVisible = false

    /** The vendor: as saved with the local cart until its details load, then as loaded. */
    @JvmField
    var restaurant: Restaurant? = null

    /**
     * Both start at 0.0. loadVendorDetails sends whatever they hold when the location step's
     * finish callback runs.
     */
    var latitude = 0.0
    var longitude = 0.0

    /**
     * Taken from the "vendorId" extra and passed unchanged to the presenter and the food popup,
     * even when it is null.
     */
    private var vendorId: String? = null
    /**
     * The heart's current state. Only onFavouriteChanged writes it, and a tap asks for the
     * opposite.
     */
    private var isFavourite = false

    /** The heart in the header: adds or removes the vendor as a favourite. */
    private val favouriteClick = object : RestaurantDetailClickListener {
        override fun onClicked(activity: RestaurantDetailActivityK) {
            // Guests get a message and no request is sent.
            if (!Util.isLoggedIn()) {
                showErrorMessage(getString(R.string.store_favourites_login))
                return
            }
            // The heart is not changed here; it changes only when onFavouriteChanged reports back.
            presenter.toggleFavourite(!isFavourite, vendorId, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRestaurantDetailNewBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        vendorId = intent.getStringExtra("vendorId")
        // If no saved row is found, the name fields stay empty until the details load.
        restaurant = Restaurant.searchByResturantId(vendorId)
        // The view is attached before any request, so the presenter's ifViewAttached callbacks
        // reach this page.
        presenter.attachView(this)
        binding.appBarLayout.addOnOffsetChangedListener(ToolbarOffsetListener(this, 1))
        binding.backButton.setOnClickListener { finish() }
        binding.favouriteButton.setOnClickListener { ViewActionFunction(favouriteClick, this, 4).invoke(null) }
        binding.bannerList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Starts with no banners; onVendorDetailsLoaded replaces this adapter with one holding the
        // vendor's banners.
        binding.bannerList.adapter = StorePromoBannerAdapter(emptyList()) { link -> Routes.navigate(this, MenuType.URL, link, null) }
        binding.subMenuList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.foodList.layoutManager = LinearLayoutManager(this)
        restaurant?.let {
            binding.vendorName.text = it.name
            binding.toolbarTitle.text = it.name
        }
        // The stored delivery location is the page's position; the vendor loads once it is set.
        ViewActionFunction(this, object : RestaurantDetailsFinishCallback {
            override fun onFinish() {
                // Details and timing are requested together, and their replies arrive
                // independently.
                presenter.loadVendorDetails(vendorId, latitude, longitude)
                presenter.loadVendorTiming(vendorId)
            }
        }, 27).invoke(LocationPreference.location)
    }

    override fun onDestroy() {
        // The view is detached before the presenter is destroyed, so results that come late find
        // no view.
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    override fun isNetworkAvailable(): Boolean = Util.isNetworkAvailable(this)

    override fun isNetworkConnected(): Boolean = Util.isNetworkAvailable(this)

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun showProgress() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * Hides the progress bar first, so an error never leaves the spinner running. A null message
     * falls back to the generic text.
     */
    override fun showErrorMessage(message: String?) {
        hideProgress()
        Util.showMessage(this, message ?: getString(R.string.something_went_wrong))
    }

    override fun onVendorDetailsLoaded(details: List<VendorDetailDto>) {
        if (details.isEmpty()) {
            // No such vendor here: say so, then close.
            Util.showMessage(this, getString(R.string.vendor_not_available), MessageDispatcher(this, 13))
            return
        }
        // A null binding means the page was never inflated, so nothing is drawn.
        val binding = binding ?: return
        // Only the first entry is used; any others are ignored.
        val vendor = details.first()
        // The loaded vendor is the page's Restaurant row: the sub-menu bar follows it, and a guest's basket keeps it.
        restaurant = Restaurant.fromDetails(vendor, vendorId)
        // Any isFavorite value other than 1, including null, shows the empty heart.
        onFavouriteChanged(vendor.isFavorite == 1)
        binding.vendorInfo.visibility = View.VISIBLE
        binding.vendorName.text = vendor.name
        binding.toolbarTitle.text = vendor.name
        // A null banner list gives an empty adapter.
        binding.bannerList.adapter = StorePromoBannerAdapter(vendor.banners.orEmpty()) { link -> Routes.navigate(this, MenuType.URL, link, null) }
        val subMenus = vendor.subMenus.orEmpty()
        // Each sub-menu's row (its name) and then its foods.
        val rows = subMenus.flatMap { c -> listOf(c to null) + c.products.orEmpty().map { c to it } }
        binding.foodList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_search_food, parent, false)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val (subMenu, food) = rows[position]
                // Header rows show the sub-menu name; food rows show the food name.
                holder.itemView.requireViewById<TextView>(R.id.searchFoodName).text = food?.name ?: subMenu.name
                // Header rows get a listener that does nothing.
                holder.itemView.setOnClickListener { food?.let { openFood(it) } }
            }
        }
        binding.subMenuList.adapter = object : RecyclerView.Adapter<SubCategoryListViewHolder>() {
            override fun getItemCount() = subMenus.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SubCategoryListViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_sub_category, parent, false)) { position, _ ->
                    position?.let { (binding.foodList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(rows.indexOf(subMenus[it] to null), 0) } }
            override fun onBindViewHolder(holder: SubCategoryListViewHolder, position: Int) =
                holder.bind(SubCategoriesItem(subMenus[position].categoryId), subMenus[position].name)
        }
        // A link naming a food ("foodId" extra) opens its quick add-to-cart popup once.
        val foodId = intent.getLongExtra("foodId", -1L).toInt().also { intent.removeExtra("foodId") }
        // If several foods share the id, only the first one, in sub-menu order, opens.
        subMenus.flatMap { it.products.orEmpty() }.firstOrNull { it.productId == foodId }?.let { openFood(it) }
    }

    /** Opens [food]'s quick add-to-cart popup; its heart's change stays with the food for the next popup. */
    private fun openFood(food: StoreProductsItem) {
        // A missing product id becomes -1 and a missing price 0.0. The heart starts from the
        // food's own flag.
        val dialog = ShoppingCartDialog.newInstance(vendorId, food.productId ?: -1, food.name, food.price ?: 0.0, food.isFavourite == true)
        dialog.onFavouriteChanged = { food.isFavourite = it }
        dialog.show(supportFragmentManager, ShoppingCartDialog::class.java.simpleName)
    }

    override fun onVendorTimingLoaded(hours: List<String>) {
        // The presenter sends an empty list when the timing request fails, so a failure also shows
        // the unknown-hours text.
        binding?.vendorTiming?.text = if (hours.isEmpty()) getString(R.string.delivery_hours_unknown) else hours.joinToString("\n")
    }

    override fun onFavouriteChanged(isFavourite: Boolean) {
        // This also answers a favourite toggle, so it clears any spinner left from that request.
        hideProgress()
        this.isFavourite = isFavourite
        binding?.favouriteButton?.setImageResource(if (isFavourite) R.drawable.ic_favourite_on else R.drawable.ic_favourite_off)
    }

    override fun onMenuLoaded(menu: Any?) {
        // The menu is not shown; this call only ends the progress bar.
        hideProgress()
    }
}
