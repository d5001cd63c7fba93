package com.app.foodmandu.mvpArch.feature.storeDetail

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.app.foodmandu.R
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.cart.util.CartLineStore
import com.app.foodmandu.databinding.ActivityStoreDetailRevampBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.restaurant.StoreDetailResponse
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.privomexStore.StorePromoBannerAdapter
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreAddToCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeCartDialog.StoreEditCartBottomSheet
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragment
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import kotlin.math.roundToInt
import ui.actions.ViewActionCallback

/**
 * The store page ("vendorId" extra): header with the delivering info, banners, category tabs over
 * the menu (StoreDetailRevampFragment), reviews, hours and the cart bar. A tap on a product adds one;
 * a linked food ("foodId" extra) opens in StoreAddToCartBottomSheet, or in StoreEditCartBottomSheet
 * when the cart holds it.
 */
class StoreDetailRevampActivity : BaseMvpActivity(), StoreDetailRevampView {

    val presenter = StoreDetailRevampPresenter()

    @JvmField
    var binding: ActivityStoreDetailRevampBinding? = null

    /** The delivery-hours sheet while it is shown. */
    @JvmField
    var bottomSheet: BottomSheetDialogFragment? = null

    /** The add-to-cart sheet while it is shown. */
    @JvmField
    var customizeBottomSheet: BottomSheetDialogFragment? = null

    /** The edit-cart sheet while it is shown. */
    @JvmField
    var repeatOrderSheet: BottomSheetDialogFragment? = null

    /** The category picker while it is shown. */
    @JvmField
    var categoryBottomSheet: BottomSheetDialogFragment? = null

    @JvmField
    var scrollNavigation: StoreScrollNavigationEnum? = null

    /** The menu position a category pick scrolls to once its tab is selected. */
    @JvmField
    var pendingScrollTarget: Int? = null

    @JvmField
    var lastAppBarOffset = 0

    @JvmField
    var isDeliveringInfoVisible = true

    @JvmField
    val offsetHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    private var storeId: String? = null
    private var hours = ArrayList<String>()
    private val categoryIds = ArrayList<Int?>()
    private var selectedCategoryId: Int? = null
    private var fragment: StoreDetailRevampFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityStoreDetailRevampBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        storeId = intent.getStringExtra("vendorId")
        presenter.attachView(this)
        binding.appBarLayout.addOnOffsetChangedListener(ToolbarOffsetListener(this, 0))
        binding.bannerPager.setPageTransformer(StoreDetailPageTransformer(0))
        binding.backButton.setOnClickListener { finish() }
        binding.searchButton.setOnClickListener {
            startActivity(Intent(this, StoreSearchActivity::class.java).putExtra("vendorId", storeId))
        }
        binding.storeHours.setOnClickListener { showHours() }
        binding.cartBar.setOnClickListener { openCart() }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (BaseMvpActivity.isProgrammaticScroll) {
                    scrollToSelectedCategory()
                } else {
                    ViewActionCallback(this@StoreDetailRevampActivity, false, 1).invoke(categoryIds.getOrNull(tab.position))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        if (savedInstanceState == null) {
            val menu = StoreDetailRevampFragment()
            menu.arguments = Bundle().apply { putString("vendorId", storeId) }
            supportFragmentManager.beginTransaction().replace(R.id.storeMenuContainer, menu).commit()
            fragment = menu
        } else {
            fragment = supportFragmentManager.findFragmentById(R.id.storeMenuContainer) as StoreDetailRevampFragment?
        }
        updateCartBar()
        presenter.loadStore(storeId, null)
        presenter.loadReviews(storeId)
        presenter.loadHours(storeId)
    }

    override fun onResume() {
        super.onResume()
        updateCartBar()
    }

    override fun onDestroy() {
        if (offsetHandler.isInitialized()) offsetHandler.value.removeCallbacksAndMessages(null)
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

    /** Runs the scroll a category pick left pending. */
    fun runScheduledTask() {
        scrollToSelectedCategory()
    }

    /** A sheet closed: its reference goes and the cart bar is read again. */
    fun handleBottomSheetCallback() {
        customizeBottomSheet = null
        repeatOrderSheet = null
        updateCartBar()
    }

    /** The tab of category [categoryId]; the first tab when it has none. */
    fun getTabPosition(categoryId: Int?): Int = categoryIds.indexOf(categoryId).coerceAtLeast(0)

    fun selectTab(position: Int) {
        binding?.tabLayout?.getTabAt(position)?.select()
    }

    /** Scrolls the menu to the pending target (or the selected category) and ends a picked scroll. */
    fun scrollToSelectedCategory() {
        val categoryId = binding?.let { categoryIds.getOrNull(it.tabLayout.selectedTabPosition) }
        val target = pendingScrollTarget ?: itemPositionOf(categoryId)
        fragment?.selectItem(categoryId, target, true)
        pendingScrollTarget = null
        BaseMvpActivity.isProgrammaticScroll = false
    }

    /** The menu row where category [categoryId] starts, or -1. */
    fun itemPositionOf(categoryId: Int?): Int = fragment?.itemPositionOf(categoryId) ?: -1

    /** Marks category [categoryId] as selected and scrolls the menu to [position]. */
    fun selectItem(categoryId: Int?, position: Int, smooth: Boolean) {
        selectedCategoryId = categoryId
        if (position >= 0) fragment?.selectItem(categoryId, position, smooth)
    }

    /** Category [categoryId] is selected; [fromMenu] when the menu list picked it, so the tab follows. */
    fun onItemSelected(categoryId: Int?, fromMenu: Boolean) {
        selectedCategoryId = categoryId
        if (fromMenu) {
            val tab = getTabPosition(categoryId)
            if (binding?.tabLayout?.selectedTabPosition != tab) selectTab(tab)
        }
    }

    /** The favourite heart of a sheet was tapped: the menu sends the change; when it is refused (a guest) the sheet's heart turns back. */
    fun handleItemAction(productId: String, isFavourite: Boolean?, fromAddSheet: Boolean) {
        if (fragment?.toggleFavourite(productId, isFavourite == true) == false)
            ((if (fromAddSheet) customizeBottomSheet else repeatOrderSheet) as? StoreCartBottomSheet)?.run { isToggled = !isToggled; updateToggleState(isToggled) }
    }

    /** Opens the add-to-cart sheet for a product of the menu (row [index]). */
    fun showAddToCart(foodCart: FoodCart, title: String?, isFavourite: Boolean, index: Int?) {
        val sheet = StoreAddToCartBottomSheet.newInstance(foodCart, title, isFavourite)
        sheet.onAddToCart = { cart -> presenter.updateCart(cart, index, true) }
        sheet.onFavouriteChanged = StoreDetailSelectionFunction(this, 1)
        sheet.onDismissed = StoreDetailDismissAction(this, 1)
        customizeBottomSheet = sheet
        sheet.show(supportFragmentManager, "storeAddToCart")
    }

    /** Opens the edit sheet for a cart line (row [index]). */
    fun showEditCart(foodCart: FoodCart, title: String?, isFavourite: Boolean, index: Int?) {
        val sheet = StoreEditCartBottomSheet.newInstance(foodCart, title, isFavourite)
        sheet.onUpdateCart = { cart -> presenter.updateCart(cart, index, true) }
        sheet.onFavouriteChanged = StoreDetailSelectionFunction(this, 2)
        sheet.onDismissed = StoreDetailDismissAction(this, 2)
        repeatOrderSheet = sheet
        sheet.show(supportFragmentManager, "storeEditCart")
    }

    private fun showHours() {
        val sheet = DeliveryHoursBottomSheetFragment.newInstance(hours)
        sheet.onClose = StoreDetailDismissAction(this, 0)
        bottomSheet = sheet
        sheet.show(supportFragmentManager, "deliveryHours")
    }

    private fun openCart() {
        val id = storeId ?: return
        startActivity(Intent(this, CartActivity::class.java)
            .putExtra("isCartActionbar", true)
            .putExtra("cartRestaurantId", id))
    }

    /** The cart bar shows the store's cart: the server's for a logged-in user, else the one saved on the device. */
    private fun updateCartBar() {
        if (Util.useServerCart()) presenter.loadCart(storeId) else showCartBar(storeId?.let { ShoppingCart.findByRestaurantId(it) })
    }

    override fun showCartBar(cart: ShoppingCart?) {
        val binding = binding ?: return
        val count = cart?.itemCount ?: 0
        binding.cartBar.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.cartCount.text = resources.getQuantityString(R.plurals.store_cart_count, count, count, cart?.totalPrice ?: 0.0)
    }

    override fun showProgress() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showErrorMessage(message: String?) {
        Toast.makeText(this, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    override fun hideShimmer() {
        binding?.storeMenuContainer?.visibility = View.VISIBLE
    }

    override fun onStoreDetailLoaded(response: StoreDetailResponse) {
        val binding = binding ?: return
        binding.deliveringInfoView.visibility = View.VISIBLE
        isDeliveringInfoVisible = true
        binding.storeName.text = response.name
        val banners = response.banners.orEmpty()
        binding.bannerPager.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
        binding.bannerPager.adapter = StorePromoBannerAdapter(banners) { link -> Routes.navigate(this, MenuType.URL, link, null) }
        categoryIds.clear()
        binding.tabLayout.removeAllTabs()
        response.products.orEmpty().forEach { c ->
            categoryIds.add(c.categoryId)
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(c.name), false)
        }
        fragment?.showProducts(response.products.orEmpty(), response)
        openLinkedFood(response.products.orEmpty())
    }

    /** A link naming a food ("foodId" extra) opens its sheet once: the edit sheet when the cart holds it, else the add sheet. */
    private fun openLinkedFood(categories: List<StoreDetailResponse.Category>) {
        val foodId = intent.getLongExtra("foodId", -1L).toInt().also { intent.removeExtra("foodId") }
        val product = categories.flatMap { it.products.orEmpty() }.firstOrNull { it.productId == foodId } ?: return
        val line = CartLineStore.line(storeId, foodId)
        val cart = FoodCart(storeId?.toIntOrNull(), foodId.toString(), line?.quantity ?: 1f, line?.comment)
        if (line == null) showAddToCart(cart, product.name, product.isFavourite == true, null)
        else showEditCart(cart, product.name, product.isFavourite == true, null)
    }

    override fun onReviewsLoaded(reviews: List<*>) {
        binding?.storeReviews?.text = resources.getQuantityString(R.plurals.store_review_count, reviews.size, reviews.size)
    }

    override fun onHoursLoaded(hours: ArrayList<String>) {
        this.hours = hours
    }

    override fun resetCartView() {
        binding?.cartCount?.text = ""
    }

    override fun showCartLoading() {
        binding?.cartProgress?.visibility = View.VISIBLE
    }

    override fun onLoadingFinished() {
        binding?.cartProgress?.visibility = View.GONE
    }

    override fun onCartUpdated(index: Int?, cart: List<*>?) {
        onLoadingFinished()
        updateCartBar()
    }

    override fun onRequestFailed() {
        onLoadingFinished()
        updateCartBar()
    }
}
