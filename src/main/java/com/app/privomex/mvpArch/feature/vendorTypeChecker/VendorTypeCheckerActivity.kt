package com.app.foodmandu.mvpArch.feature.vendorTypeChecker

import android.content.Intent
import android.os.Bundle
import app.callbacks2.MessageDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampActivity
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util

/**
 * Opens a vendor from a link ("vendorId" and optional "foodId" extras): while its availability and
 * type are checked a progress shows; then the store page or the restaurant page opens in its
 * place. A vendor that cannot be opened is explained, and the screen closes (MessageDispatcher
 * kind 6).
 */
class VendorTypeCheckerActivity : BaseMvpActivity(), VendorTypeCheckerView {

    val presenter = VendorTypeCheckerPresenter()
    private var vendorId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendor_type_checker)
        vendorId = intent.getStringExtra("vendorId")
        presenter.attachView(this)
        if (vendorId.isNullOrEmpty()) {
            onVendorUnavailable(null)
            return
        }
        presenter.checkVendor(vendorId,
            LocationPreference.latitude?.toDoubleOrNull() ?: 0.0, LocationPreference.longitude?.toDoubleOrNull() ?: 0.0)
    }

    override fun onDestroy() {
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    override fun openVendor(isStore: Boolean) {
        val target = if (isStore) StoreDetailRevampActivity::class.java else RestaurantDetailActivityK::class.java
        val intent = Intent(this, target).putExtra("vendorId", vendorId)
        if (getIntent().hasExtra("foodId")) intent.putExtra("foodId", getIntent().getLongExtra("foodId", -1L))
        startActivity(intent)
        finish()
    }

    override fun onVendorUnavailable(message: String?) {
        Util.showMessage(this, message ?: getString(R.string.vendor_not_available), MessageDispatcher(this, 6))
    }
}
