package com.app.foodmandu.feature.http

import android.content.Context
import app.data.rx.ApiCallAction
import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository
import com.app.foodmandu.util.Util
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Opens a guest session for this device (ApiCallAction kind 0) and stores it as the current
 * session; the account tab uses it on logout so the app keeps working without a user.
 */
class GuestLoginHttpService {
    /** Set when the guest session replaces a user who just logged out. */
    var isFromLogout = false
    var context: Context? = null
    var listener: GuestLoginListener? = null

    private val repository = SplashScreenRepository()

    interface GuestLoginListener {
        fun onGuestLoginSuccess()

        fun onGuestLoginFailure(message: String?)
    }

    /**
     * Sends the request; the answer comes back on the main thread, so a listener set right after
     * this call still hears it.
     */
    fun requestLogin() {
        val context = context
        val deviceId = if (context != null) Util.getDeviceId(context) else ""
        SingleCreate<Any?>(ApiCallAction(repository, deviceId, "", null, 0))
            .subscribe(
                { response ->
                    Util.saveSession(response)
                    listener?.onGuestLoginSuccess()
                },
                { error -> listener?.onGuestLoginFailure(error.localizedMessage) }
            )
    }
}
