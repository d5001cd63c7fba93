// Stand-in for Google Maps (play-services-maps is not served): a map marker, with only what the app code calls.
package com.google.android.gms.maps.model

class Marker {
    /** Whether the marker's info window is shown. */
    var isInfoWindowShown: Boolean = false
        private set

    /** Shows the marker's info window. */
    fun showInfoWindow() {
        isInfoWindowShown = true
    }
}
