/*
 * Builds the rider screen from the two extras that newIntent puts: the vendor name, or the order
 * id when no name came, fills the info-window text. A tap on the rider image is passed as a marker
 * click to ActionDispatcher for the one Marker held in selectedMarker. showInfoWindow then shows
 * or hides the text according to that marker's isInfoWindowShown.
 */
package com.app.foodmandu.mvpArch.feature.deliveryBoyTracking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.callbacks.ActionDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityMapBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import kotlin.jvm.internal.Ref

/**
 * Follows the rider of an order on the map. Tapping the rider's marker shows its info window
 * (ActionDispatcher.onMarkerClick acts on [selectedMarker]).
 */
class MapActivity : BaseMvpActivity() {
    @JvmField
    var binding: ActivityMapBinding? = null

    /** The rider's marker, whose info window a marker tap shows. */
    @JvmField
    var selectedMarker: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMapBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        val vendorName = intent.getStringExtra(EXTRA_VENDOR_NAME)
        // With neither extra, the text is formatted with an empty string.
        binding.tvInfoWindow.text = getString(R.string.rider_on_the_way, vendorName ?: intent.getStringExtra(EXTRA_ORDER_ID) ?: "")
        val marker = Marker()
        selectedMarker = marker
        val listener: GoogleMap.OnMarkerClickListener = ActionDispatcher(Ref.BooleanRef(), this, 0)
        binding.ivRiderMarker.setOnClickListener {
            listener.onMarkerClick(marker)
            // Visibility is refreshed after the listener runs, so it reflects whatever the
            // listener did to the marker.
            showInfoWindow()
        }
        // Called once at start, so the text matches the marker's state before any tap.
        showInfoWindow()
    }

    private fun showInfoWindow() {
        binding?.tvInfoWindow?.visibility = if (selectedMarker?.isInfoWindowShown == true) View.VISIBLE else View.GONE
    }

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
        const val EXTRA_VENDOR_NAME = "vendorName"

        @JvmStatic
        fun newIntent(context: Context, orderId: String?, vendorName: String?): Intent =
            Intent(context, MapActivity::class.java)
                .putExtra(EXTRA_ORDER_ID, orderId)
                .putExtra(EXTRA_VENDOR_NAME, vendorName)
    }
}
