/*
 * Receives Google API client connection failures and does nothing with them, whatever mode it was
 * built with.
 */
package app.splash

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient

class ConnectionFailedListener(val mode: Int) : GoogleApiClient.OnConnectionFailedListener {

    // Connection failures are ignored.
    override fun onConnectionFailed(result: ConnectionResult) {
    }
}
