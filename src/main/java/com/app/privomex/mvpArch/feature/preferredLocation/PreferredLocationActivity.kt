/*
 * Lets the user choose a delivery spot, either from the device's last known location or from a
 * saved address read from the local database. Both paths call selectLocation, which keeps the
 * storing step in picked and asks the presenter whether restaurants serve the spot.
 * onServingRestaurantCount then runs or withholds that step and enables or disables Continue.
 * Outside the splash flow it also asks the presenter to load the home page with homePageCallback,
 * whose success closes the picker with RESULT_OK. Errors from any step are shown as a toast.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickDispatcher
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.ServingRestaurant
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.PermissionUtils
import com.app.foodmandu.util.prefs.Prefs
import com.google.android.gms.location.LocationServices

/**
 * Picks the delivery location: the current location or a saved address. The restaurants serving
 * it are checked; from the splash, Continue loads the home page and opens home, otherwise the
 * home page is reloaded for the new location and the picker closes.
 */
class PreferredLocationActivity : BaseMvpActivity(), PreferredLocationView {

    /** "Splash" when opened at start-up. */
    var navigatedFrom: String? = null

    /**
     * Created with the activity, attached in onCreate, then detached and destroyed in onDestroy.
     */
    private val presenter = PreferredLocationPresenter()
    /**
     * selectedView shows the chosen address and servingView the state of the serving check;
     * continueButton is enabled only for a served location or one stored earlier.
     */
    private var selectedView: TextView? = null
    private var servingView: TextView? = null
    private var continueButton: Button? = null
    /** Stores the picked location; run only when the server serves it, so a refused spot is not kept. */
    private var picked: (() -> Unit)? = null

    /**
     * Success closes the picker with RESULT_OK; every failure only shows a toast and leaves the
     * picker open.
     */
    private val homePageCallback = object : PreferredLocationClickCallback {
        override val listener = object : HomeCategoriesHttpService.HomeCategoriesListener {
            override fun onSuccess() {
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFailure(message: String) {
                showError(message)
            }

            override fun onError(message: String?) {
                showError(message)
            }
        }

        override fun onError(message: String?) {
            showError(message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferred_location)
        navigatedFrom = intent.getStringExtra("navigatedFrom")
        presenter.attachView(this)
        selectedView = findViewById(R.id.tv_selected_location)
        servingView = findViewById(R.id.tv_serving_count)
        continueButton = findViewById(R.id.btn_confirm_location)
        continueButton?.setOnClickListener(ViewClickDispatcher(this, 26))
        // Continue starts enabled only if a location was stored earlier, so a first-time user must
        // pick a spot that is served.
        continueButton?.isEnabled = LocationPreference.isLocationSelected
        findViewById<View>(R.id.btn_current_location).setOnClickListener { useCurrentLocation() }
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        if (LocationPreference.isLocationSelected) {
            // Shows the stored address, or the current-location label when that address is null.
            selectedView?.text = LocationPreference.address ?: getString(R.string.current_location)
        }
        // Saved addresses are read from the UserAddress table on the calling thread when the
        // screen opens, and the list is not refreshed later.
        val addresses = Select().from(UserAddress::class.java).execute<UserAddress>()
        val recycler = findViewById<RecyclerView>(R.id.rv_saved_addresses)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = SavedAddressAdapter(addresses)
    }

    override fun onDestroy() {
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    /** Checks which restaurants serve the location; it becomes the delivery location once the server says it is served. */
    fun selectLocation(latitude: Double, longitude: Double, address: String?) {
        // Each pick replaces the earlier step, so once the spot is served only the latest one is
        // stored: its Location, its coordinates as strings, the address, the selected flag and the
        // last address in Prefs.
        picked = {
            val location = Location("preferred")
            location.latitude = latitude
            location.longitude = longitude
            LocationPreference.location = location
            LocationPreference.latitude = latitude.toString()
            LocationPreference.longitude = longitude.toString()
            LocationPreference.address = address
            LocationPreference.isLocationSelected = true
            Prefs.putUserAddress(Prefs.KEY_USER_LAST_ADDRESS, Prefs.StoredAddress(latitude.toString(), longitude.toString(), address))
        }
        // The label changes at once, and a refused spot brings the previous label back in
        // onServingRestaurantCount.
        selectedView?.text = address
        servingView?.text = getString(R.string.checking_restaurants)
        presenter.getServingRestaurantCount(latitude.toString(), longitude.toString())
    }

    private fun useCurrentLocation() {
        // Without permission, the request is made and this call ends; onRequestPermissionsResult
        // calls back here once the permission is granted.
        if (!PermissionUtils.hasPermissions(this)) {
            ActivityCompat.requestPermissions(this, PermissionUtils.PERMISSIONS, REQUEST_LOCATION)
            return
        }
        try {
            // The last known location can be null, and that case shows the unavailable message.
            LocationServices.getFusedLocationProviderClient(this).lastLocation
                .addOnSuccessListener(this) { location ->
                    if (location != null) {
                        // These current-location fields are written as soon as a location arrives,
                        // before the serving check answers.
                        LocationPreference.useCurrentLocation = true
                        LocationPreference.lat = location.latitude.toString()
                        LocationPreference.lng = location.longitude.toString()
                        selectLocation(location.latitude, location.longitude, getString(R.string.current_location))
                    } else {
                        showError(getString(R.string.location_unavailable))
                    }
                }
                .addOnFailureListener(this) { showError(getString(R.string.location_unavailable)) }
        } catch (e: Exception) {
            // Any exception thrown while asking for the location shows the same message as a
            // missing location.
            showError(getString(R.string.location_unavailable))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Retries only when the answer is for REQUEST_LOCATION and the permissions are now held; a
        // denial does nothing more.
        if (requestCode == REQUEST_LOCATION && PermissionUtils.hasPermissions(this)) useCurrentLocation()
    }

    override fun onServingRestaurantCount(servingRestaurant: ServingRestaurant?) {
        // Only an explicit false refuses the spot; a null response or a null isServing is treated
        // as served.
        if (servingRestaurant?.isServing == false) {
            // No restaurant delivers there: the location can't be confirmed.
            continueButton?.isEnabled = false
            // Puts back the stored location's label, or clears it if none was stored; picked is
            // not run, so nothing is saved.
            selectedView?.text = if (LocationPreference.isLocationSelected) LocationPreference.address ?: getString(R.string.current_location) else null
            onServingRestaurantError(servingRestaurant.message)
            return
        }
        // Stores the pick now that the server says the spot is served.
        picked?.invoke()
        servingView?.text = getString(R.string.location_served)
        continueButton?.isEnabled = true
        // From the splash, only Continue is enabled here; anywhere else the home page is reloaded
        // for the new spot at once.
        if (navigatedFrom != "Splash") {
            presenter.loadHomePage(this, homePageCallback)
        }
    }

    override fun onServingRestaurantError(message: String?) {
        // Clears the checking text so no stale state stays under the address.
        servingView?.text = null
        showError(message)
    }

    /** Opens home in place of the start-up screens. */
    fun navigateToHome() {
        // NEW_TASK together with CLEAR_TASK removes the start-up screens, so back from home
        // doesn't return here.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    fun showError(message: String?) {
        // A null message falls back to the generic error text.
        Toast.makeText(this, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    private inner class SavedAddressAdapter(val addresses: List<UserAddress>) : RecyclerView.Adapter<SavedAddressAdapter.AddressHolder>() {
        inner class AddressHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.tv_address_title)
            val line: TextView = view.findViewById(R.id.tv_address_line)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AddressHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_saved_address, parent, false))

        override fun getItemCount() = addresses.size

        override fun onBindViewHolder(holder: AddressHolder, position: Int) {
            val address = addresses[position]
            holder.title.text = address.addressTitle
            holder.line.text = address.address1
            holder.itemView.setOnClickListener {
                val lat = address.locationLat
                val lng = address.locationLng
                // An address without both coordinates ignores the tap.
                if (lat != null && lng != null) {
                    // Marks the choice as a saved address rather than the device location.
                    LocationPreference.useCurrentLocation = false
                    selectLocation(lat, lng, address.address1)
                }
            }
        }
    }

    companion object {
        /**
         * The request code that onRequestPermissionsResult checks before retrying.
         */
        private const val REQUEST_LOCATION = 301
    }
}
