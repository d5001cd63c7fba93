/*
 * Builds the older store screen. onCreate reads the vendor id, attaches
 * StoreDetailFragmentPresenter and only then starts the details and hours loads, whose results
 * come back through the StoreDetailView callbacks below. Each tab change puts a new menu or
 * favourites fragment into the container, each given the same vendor id. Hours are kept in a field
 * until the hours button opens a sheet with them. The flattened products go to the menu fragment
 * only when that fragment is the one shown.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidapi.ActionFunction
import androidx.fragment.app.Fragment
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.deliveryHours.DeliveryHoursBottomSheetFragment
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.util.LocationPreference
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout

/**
 * The older store page ("vendorId" extra): the vendor's details, a menu tab and a favourites tab,
 * and its delivery hours in a bottom sheet (closed through ActionFunction kind 10).
 */
class StoreDetailActivity : BaseMvpActivity(), StoreDetailView {

    val presenter = StoreDetailFragmentPresenter()
    private var vendorId: String? = null
    private var progress: ProgressBar? = null
    /**
     * Empty until onHoursLoaded runs, so a tap on the hours button before the load opens the sheet
     * with an empty list.
     */
    private var hours = ArrayList<String>()

    /** The products of the vendor's sub-menus, for the menu tab. */
    var products: List<StoreProductsItem>? = null

    /** The delivery-hours sheet while it is shown. */
    @JvmField
    var bottomSheetFragment: BottomSheetDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_detail)
        vendorId = intent.getStringExtra("vendorId")
        progress = requireViewById(R.id.storeDetailProgress)
        requireViewById<View>(R.id.storeDetailBack).setOnClickListener { finish() }
        requireViewById<View>(R.id.storeDetailHours).setOnClickListener { showHours() }
        val tabs = requireViewById<TabLayout>(R.id.storeDetailTabs)
        tabs.addTab(tabs.newTab().setText(R.string.store_tab_menu))
        tabs.addTab(tabs.newTab().setText(R.string.store_tab_favourites))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        presenter.attachView(this)
        // Only on a fresh start; after recreation the fragment manager brings back the fragment
        // that was shown.
        if (savedInstanceState == null) showTab(0)
        // Missing or unparseable coordinates fall back to 0.0.
        presenter.loadVendorDetails(vendorId,
            LocationPreference.latitude?.toDoubleOrNull() ?: 0.0, LocationPreference.longitude?.toDoubleOrNull() ?: 0.0)
        presenter.loadHours(vendorId)
    }

    override fun onDestroy() {
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    private fun showTab(position: Int) {
        // Position 0 gives the menu and any other position gives the favourites; each call builds
        // a new fragment.
        val fragment: Fragment = if (position == 0) StoreMenuFragment() else StoreMenuFavouriteFragment()
        fragment.arguments = Bundle().apply { putString("vendorId", vendorId) }
        supportFragmentManager.beginTransaction().replace(R.id.storeDetailContainer, fragment).commit()
    }

    private fun showHours() {
        val sheet = DeliveryHoursBottomSheetFragment.newInstance(hours)
        sheet.onClose = ActionFunction(this, 10)
        bottomSheetFragment = sheet
        sheet.show(supportFragmentManager, "deliveryHours")
    }

    override fun showProgress() {
        progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    override fun showErrorMessage(message: String?) {
        // The spinner is hidden first so a failed load does not leave it showing.
        hideProgress()
        Toast.makeText(this, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    override fun onVendorDetailsLoaded(details: List<VendorDetailDto>) {
        // The info text shows only when no details came back.
        requireViewById<TextView>(R.id.storeDetailInfo).visibility = if (details.isEmpty()) View.VISIBLE else View.GONE
        // Two details whose sub-menus hold 2 and 3 products give five products, while null
        // sub-menu or product lists add none. They are pushed only if a StoreMenuFragment is in
        // the container at this moment.
        products = details.flatMap { d -> d.subMenus.orEmpty().flatMap { it.products.orEmpty() } }.also {
            (supportFragmentManager.findFragmentById(R.id.storeDetailContainer) as? StoreMenuFragment)?.showProducts(it)
        }
    }

    override fun onHoursLoaded(hours: ArrayList<String>) {
        // The next hours sheet is built from this list.
        this.hours = hours
    }
}
