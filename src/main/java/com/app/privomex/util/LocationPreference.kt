package com.app.foodmandu.util

import android.location.Location
import com.app.foodmandu.util.prefs.Prefs

/**
 * The delivery location the user chose and the device's current position, kept in the app's
 * SharedPreferences. Coordinates are text; "0" means unset.
 */
object LocationPreference {

    private const val KEY_LOCATION = "location_pref_location"
    private const val KEY_LATITUDE = "location_pref_latitude"
    private const val KEY_LONGITUDE = "location_pref_longitude"
    private const val KEY_DELIVERY_LATITUDE = "location_pref_delivery_latitude"
    private const val KEY_DELIVERY_LONGITUDE = "location_pref_delivery_longitude"
    private const val KEY_ADDRESS = "location_pref_address"
    private const val KEY_ADDRESS_POSITION = "location_pref_address_position"
    private const val KEY_LOCATION_SELECTED = "location_pref_location_selected"
    private const val KEY_USE_CURRENT_LOCATION = "location_pref_use_current_location"
    private const val KEY_CURRENT_LAT = "location_pref_current_lat"
    private const val KEY_CURRENT_LNG = "location_pref_current_lng"

    /** The chosen delivery location; null when none is chosen. Stored as its coordinates. */
    @JvmStatic
    var location: Location?
        get() {
            val stored = Prefs.getString(KEY_LOCATION, null) ?: return null
            val parts = stored.split(",")
            val latitude = parts.getOrNull(0)?.toDoubleOrNull() ?: return null
            val longitude = parts.getOrNull(1)?.toDoubleOrNull() ?: return null
            return Location(parts.getOrNull(2) ?: "preferred").also {
                it.latitude = latitude
                it.longitude = longitude
            }
        }
        set(value) = Prefs.putString(KEY_LOCATION, value?.let { "${it.latitude},${it.longitude},${it.provider}" })

    /** Same as [location]. */
    @JvmStatic
    var savedLocation: Location?
        get() = location
        set(value) {
            location = value
        }

    /** Latitude of the chosen location. */
    @JvmStatic
    var latitude: String?
        get() = Prefs.getString(KEY_LATITUDE, "0")
        set(value) = Prefs.putString(KEY_LATITUDE, value)

    /** Longitude of the chosen location. */
    @JvmStatic
    var longitude: String?
        get() = Prefs.getString(KEY_LONGITUDE, "0")
        set(value) = Prefs.putString(KEY_LONGITUDE, value)

    /** Coordinates of the address the order is delivered to. */
    @JvmStatic
    var deliveryLatitude: String?
        get() = Prefs.getString(KEY_DELIVERY_LATITUDE, "0")
        set(value) = Prefs.putString(KEY_DELIVERY_LATITUDE, value)

    @JvmStatic
    var deliveryLongitude: String?
        get() = Prefs.getString(KEY_DELIVERY_LONGITUDE, "0")
        set(value) = Prefs.putString(KEY_DELIVERY_LONGITUDE, value)

    /** Text of the chosen address. */
    @JvmStatic
    var address: String?
        get() = Prefs.getString(KEY_ADDRESS, null)
        set(value) = Prefs.putString(KEY_ADDRESS, value)

    /** Position of the chosen saved address in the user's list; -1 for none. */
    @JvmStatic
    var addressPosition: Int
        get() = Prefs.getInt(KEY_ADDRESS_POSITION, -1)
        set(value) = Prefs.putInt(KEY_ADDRESS_POSITION, value)

    @JvmStatic
    var isLocationSelected: Boolean
        get() = Prefs.getBoolean(KEY_LOCATION_SELECTED, false)
        set(value) = Prefs.putBoolean(KEY_LOCATION_SELECTED, value)

    /** Whether the device's current position is used as the delivery location. */
    @JvmStatic
    var useCurrentLocation: Boolean
        get() = Prefs.getBoolean(KEY_USE_CURRENT_LOCATION, true)
        set(value) = Prefs.putBoolean(KEY_USE_CURRENT_LOCATION, value)

    /** Latitude of the device's current position. */
    @JvmStatic
    var lat: String
        get() = Prefs.getString(KEY_CURRENT_LAT, null) ?: "0"
        set(value) = Prefs.putString(KEY_CURRENT_LAT, value)

    /** Longitude of the device's current position. */
    @JvmStatic
    var lng: String
        get() = Prefs.getString(KEY_CURRENT_LNG, null) ?: "0"
        set(value) = Prefs.putString(KEY_CURRENT_LNG, value)

    /** Latitude of the chosen location, "0" when unset. */
    @JvmStatic
    fun getLocationLat(): String = latitude ?: "0"

    /** Longitude of the chosen location, "0" when unset. */
    @JvmStatic
    fun getLocationLng(): String = longitude ?: "0"

    /** Same as [lat]. */
    @JvmStatic
    fun getCurrentLat(): String = lat

    /** Same as [lng]. */
    @JvmStatic
    fun getCurrentLng(): String = lng
}
