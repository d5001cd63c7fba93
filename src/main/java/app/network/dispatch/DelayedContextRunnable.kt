package app.network.dispatch

import android.content.Context
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util

/** While a token refresh was running: if the token is still out of date, a new refresh is started. */
class DelayedContextRunnable(private val context: Context?) : Runnable {
    override fun run() {
        if (Util.isTokenExpired() && FoodManduRestClient.canRefreshToken()) {
            Thread { FoodManduRestClient.refreshAccessToken() }.start()
        }
    }
}
