/*
 * Drives start-up as a chain in which each view callback starts the next step: startSession,
 * onTokenReceived, loadAppInfo, onAppInfoLoaded or onAppInfoError, loadProfile for a logged-in
 * user, checkLocationSettings, proceedAfterLocation, getHomePageLayout, and finally onSuccess.
 * Errors that stop the chain show a session dialog, and the SplashHandlerCallback kind given with
 * it (0 after an expired session, 1 otherwise) decides what follows. The location answer can
 * arrive through several listeners, so two flags keep the flow single: locationAsked lets the
 * settings check start once, and navigated lets only the first caller leave the screen.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.CallbackDispatcher
import app.splash.ConnectionFailedListener
import app.splash.LocationResolutionCallback
import app.splash.SplashHandlerCallback
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.ShakeGameConfig
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.util.DialogClass
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.constants.HttpConstants
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import org.greenrobot.eventbus.EventBus

/**
 * The launcher. Refreshes the session (or opens a guest one), caches the app info (a forced
 * update stops here), loads the profile of a logged-in user, asks for location settings, then
 * opens the location picker or, with a location already chosen, loads the home page and opens home.
 */
class SplashScreenActivity : BaseMvpActivity(), SplashScreenView, HomeCategoriesHttpService.HomeCategoriesListener {

    /**
     * Created and attached in onCreate; null before that.
     */
    var presenter: SplashScreenPresenter? = null

    /** Shows the system dialog that turns location on; LocationResolutionCallback gets the answer. */
    val locationEnableActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), LocationResolutionCallback(this))

    /**
     * The splash progress indicator, found after setContentView.
     */
    private var progressView: View? = null
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Makes checkLocationSettings start at most once per activity instance.
     */
    private var locationAsked = false
    /**
     * Set when leaving for the location picker or home; any later proceedAfterLocation or
     * onSuccess call returns early.
     */
    private var navigated = false
    private val dialogs by lazy { DialogClass(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        progressView = findViewById(R.id.splashProgress)
        // Attached before startSession because the presenter runs its actions through
        // ifViewAttached, which does nothing without an attached view.
        presenter = SplashScreenPresenter(this).also { it.attachView(this) }
        startSession()
    }

    override fun onStop() {
        // Disconnects the location client built in checkLocationSettings.
        googleApiClient?.disconnect()
        super.onStop()
    }

    override fun onDestroy() {
        dialogs.dismiss()
        // Detached first, then destroyed.
        presenter?.detachView()
        presenter?.destroy()
        super.onDestroy()
    }

    private fun startSession() {
        showProgress(true)
        try {
            // An empty token lets reload choose between the stored refresh token and a guest
            // session; an exception thrown while starting is handled like a failed request.
            presenter?.reload("")
        } catch (e: Exception) {
            onTokenError(e)
        }
    }

    override fun showProgress(show: Boolean) {
        progressView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onTokenReceived(response: Any?) {
        // The token answer is stored as the session before app info is requested.
        Util.saveSession(response)
        presenter?.loadAppInfo()
    }

    override fun onTokenError(error: Throwable?) {
        showProgress(false)
        // A rejected refresh comes back as 400 invalid_grant (OAuth), a rejected token as 401.
        if ((HttpConstants.lastResponseCode == 401 || HttpConstants.lastResponseCode == 400) && Util.isLoggedIn()) {
            // The stored session is no longer accepted: log out, then start a guest session.
            dialogs.showSessionMessage(getString(R.string.session_expired), SplashHandlerCallback(this, 0))
        } else {
            // Any other failure shows the error text, or a generic one, with handler kind 1.
            dialogs.showSessionMessage(error?.localizedMessage ?: getString(R.string.something_went_wrong), SplashHandlerCallback(this, 1))
        }
    }

    override fun onSocialLoginResponse(response: LoginResponseDto, socialLogin: SocialLogin) {
        Util.saveSession(response)
        presenter?.loadAppInfo()
    }

    override fun onSocialLoginError(message: String?) {
        // Wrapped in a Throwable so social login failures get the same 401/400 check and dialogs
        // as a token failure.
        onTokenError(Throwable(message))
    }

    override fun onAppInfoLoaded(response: AppInfoResponse?) {
        if (response != null) {
            // Cached before the version check, so even a blocking update leaves the new app info
            // stored.
            cacheAppInfo(response)
            val version = response.version
            // For example forceUpdate true with version "4.10.1" blocks start-up, while "4.10.0"
            // or a null version goes on.
            if (response.forceUpdate && version != null && isNewerVersion(version)) {
                // A forced update blocks the app; the optional one is offered on the main screen.
                showProgress(false)
                Util.showForceUpdate(this, getString(R.string.update_message, version))
                return
            }
        }
        // A null response goes on without touching the cache.
        continueAfterAppInfo()
    }

    override fun onAppInfoError(message: String?) {
        // A failed app info request does not stop start-up, and the info cached on an earlier run
        // stays in place.
        continueAfterAppInfo()
    }

    private fun continueAfterAppInfo() {
        // Guests skip the profile step.
        if (Util.isLoggedIn()) presenter?.loadProfile() else checkLocationSettings()
    }

    override fun onProfileLoaded(profile: Any?) {
        checkLocationSettings()
    }

    override fun onProfileError(message: String?) {
        // Only a 401 ends the session here; any other profile error goes on to the location check.
        if (HttpConstants.lastResponseCode == 401) {
            showProgress(false)
            dialogs.showSessionMessage(getString(R.string.session_expired), SplashHandlerCallback(this, 0))
            return
        }
        checkLocationSettings()
    }

    /** Asks Play services for the location settings; without Play services the gate is skipped. */
    private fun checkLocationSettings() {
        if (locationAsked) return
        // Set before any work, so a second call returns even if this one fails part way.
        locationAsked = true
        if (!playServicesAvailable()) {
            // Without Play services the settings check is skipped and start-up goes straight on.
            proceedAfterLocation()
            return
        }
        try {
            // Connection failures of this client go to ConnectionFailedListener kind 0.
            googleApiClient = GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addOnConnectionFailedListener(ConnectionFailedListener(0))
                .build()
            googleApiClient?.connect()
            // A high-accuracy request with a 10000 ms interval; it only describes the settings the
            // app needs.
            val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).build()
            val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true).build()
            // Success goes to CallbackDispatcher kind 7. A failure reaches both failure listeners:
            // LocationResolutionCallback, and the lambda that continues for failures the system
            // dialog cannot resolve.
            LocationServices.getSettingsClient(this).checkLocationSettings(settingsRequest)
                .addOnSuccessListener(this) { CallbackDispatcher(this, 7).invoke(it) }
                .addOnFailureListener(this, LocationResolutionCallback(this))
                .addOnFailureListener(this) { e ->
                    // Only a resolvable failure waits for the system dialog; any other goes on.
                    if (!(e is ApiException && e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED)) {
                        proceedAfterLocation()
                    }
                }
        } catch (e: Exception) {
            // An error while building or sending the request also continues, so start-up is not
            // held on location.
            proceedAfterLocation()
        }
    }

    private fun playServicesAvailable(): Boolean = try {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        // Any exception from Play services counts as unavailable.
        false
    }

    fun onLocationEnabled() {
        // Enabling and denying location both continue the same way; the chosen location, not the
        // setting, decides the next screen.
        proceedAfterLocation()
    }

    fun onLocationDenied() {
        proceedAfterLocation()
    }

    /** With a chosen location the home page is loaded and home opens; otherwise the picker opens. */
    fun proceedAfterLocation() {
        // Several listeners can land here; once a screen has been opened, later calls do nothing.
        if (navigated) return
        if (LocationPreference.isLocationSelected) {
            showProgress(true)
            // This activity is the listener, so the layout result comes back in onSuccess or
            // onFailure.
            presenter?.getHomePageLayout(this, this)
        } else {
            // Set before starting the picker, so a repeated call cannot open it twice.
            navigated = true
            startActivity(Intent(this, PreferredLocationActivity::class.java).putExtra("navigatedFrom", "Splash"))
            finish()
        }
    }

    override fun onSuccess() {
        // Guards against a second layout result opening home again.
        if (navigated) return
        navigated = true
        showProgress(false)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onFailure(message: String) {
        // A failed home page layout is treated like any other error.
        onError(message)
    }

    override fun onError(message: String?) {
        showProgress(false)
        // Shows the message, or a generic one, with handler kind 1, as other start-up errors do.
        dialogs.showSessionMessage(message ?: getString(R.string.something_went_wrong), SplashHandlerCallback(this, 1))
    }

    /** Replaces the cached app info, support numbers, shake-game and store-tab settings. */
    private fun cacheAppInfo(response: AppInfoResponse) {
        // All four tables are emptied first, so the cache holds only the latest answer.
        AppInfo.deleteAll()
        AppContacts.deleteAll()
        ShakeGameConfig.deleteAll()
        StoreConfig.deleteAll()
        val info = AppInfo()
        info.setCopyright(response.copyright)
        info.setVersion(response.version)
        info.setFacebook_url(response.social?.facebook)
        info.setWebsite_url(response.social?.website)
        info.setTwitter_url(response.social?.twitter)
        info.setInstragram_url(response.social?.instagram)
        info.setYoutube_url(response.social?.youtube)
        info.setLinkedin_url(response.social?.linkedin)
        info.setTiktok_url(response.social?.tiktok)
        info.setForceUpdate(response.forceUpdate)
        // A missing notification count or session time is stored as 0.
        info.setNotificationCount(response.notificationCount ?: 0)
        info.setSessionOutInSeconds(response.sessionTime ?: 0)
        // Without a chat-window flag in the answer, AppInfo keeps its default.
        response.showchatwindow?.let { info.setShowChatWindow(it) }
        // Each phone number is saved as an AppContacts row, and the mapped results become the
        // info's contacts.
        info.setContacts(response.phone?.map { AppContacts(it).saveContact() })
        info.save()
        val shakeGame = response.shakeGame
        // A missing shake game is saved as id 0, not shown, with empty start and end.
        ShakeGameConfig(shakeGame?.gameId ?: 0, shakeGame?.show ?: false, shakeGame?.start ?: "", shakeGame?.end ?: "").save()
        val store = response.store
        StoreConfig(store?.showStoreMenu, store?.image, store?.subTitle, store?.outOfService, store?.storeId, store?.title, store?.buttonText, store?.vendorId).save()
        // Posted after every save, so subscribers read the new values.
        EventBus.getDefault().post(AppInfoEvent())
    }

    /** Whether [version] is newer than this app's 4.10.0, part by part. */
    private fun isNewerVersion(version: String): Boolean {
        // Parts that are not numbers count as 0, so "4.x" reads as 4.0.
        val latest = version.split(".").map { it.toIntOrNull() ?: 0 }
        val current = "4.10.0".split(".").map { it.toInt() }
        // For example "4.10.1" against 4.10.0: 4 = 4, 10 = 10, then 1 > 0 gives true. "4.9.9"
        // stops at 9 < 10 and gives false, and "4.10" pads its missing third part with 0.
        for (i in 0 until maxOf(latest.size, current.size)) {
            val a = latest.getOrElse(i) { 0 }
            val b = current.getOrElse(i) { 0 }
            if (a != b) return a > b
        }
        // Equal versions are not newer, so no update is forced.
        return false
    }
}
