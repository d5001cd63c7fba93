// Stand-in for Google Maps (play-services-maps is not served): the map, here only a holder of the listener types the app code implements.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.Marker

class GoogleMap {
    /** Camera moves. The app code implements it without a method, so the stand-in declares none. */
    interface OnCameraChangeListener

    interface OnMarkerClickListener {
        /** A marker was tapped; true means the tap is handled. */
        fun onMarkerClick(marker: Marker): Boolean
    }
}
