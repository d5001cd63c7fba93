package com.app.foodmandu.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast
import com.activeandroid.query.Delete
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.constants.HttpConstants
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.ref.WeakReference

/**
 * App-wide helpers: the session and its token (kept in Prefs), the screen in front, liveness and
 * network checks, and the common dialogs.
 *
 * Dialogs tell their Handler.Callback which button was pressed with a Message: what 1 and obj "Yes"
 * for the positive button, what 2 and obj "No" for the negative one. UI work asked for off the main
 * thread is posted to it.
 */
@SuppressLint("StaticFieldLeak")
object Util {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private var currentActivity: WeakReference<Activity>? = null
    private var progressDialog: AlertDialog? = null

    /** Keeps track of the activity in front; the Application registers it. */
    @JvmField
    val activityTracker: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivity?.get() === activity) currentActivity = null
        }
    }

    // ---- session and token ----

    /** Whether a user (not a guest) is logged in. */
    @JvmStatic
    fun isLoggedIn(): Boolean = Prefs.getBoolean(Prefs.KEY_LOGGED_IN, false)

    @JvmStatic
    fun setLoggedInFlag(loggedIn: Boolean) {
        Prefs.putBoolean(Prefs.KEY_LOGGED_IN, loggedIn)
    }

    /** Marks whether a session (guest or user) is open. */
    @JvmStatic
    fun setSessionFlag(open: Boolean) {
        Prefs.putBoolean(Prefs.KEY_SESSION, open)
    }

    /**
     * Stores the session's token. [expiresInSeconds] (when positive) sets when it runs out;
     * a null [refreshToken] keeps the stored one.
     */
    @JvmStatic
    fun saveToken(tokenType: String?, accessToken: String?, refreshToken: String?, expiresInSeconds: Long?) {
        Prefs.putString(Prefs.KEY_TOKEN_TYPE, tokenType ?: "Bearer")
        Prefs.putString(Prefs.KEY_ACCESS_TOKEN, accessToken)
        if (refreshToken != null) Prefs.putString(Prefs.KEY_REFRESH_TOKEN, refreshToken)
        val expiresAt = if (expiresInSeconds != null && expiresInSeconds > 0) {
            System.currentTimeMillis() + expiresInSeconds * 1000
        } else 0L
        Prefs.putLong(Prefs.KEY_TOKEN_EXPIRES_AT, expiresAt)
        setSessionFlag(accessToken != null)
    }

    @JvmStatic
    fun getTokenType(): String = Prefs.getString(Prefs.KEY_TOKEN_TYPE, null) ?: "Bearer"

    @JvmStatic
    fun getAccessToken(): String = Prefs.getString(Prefs.KEY_ACCESS_TOKEN, null) ?: ""

    /** The stored refresh token, "" when none. */
    @JvmStatic
    fun getRefreshToken(): String = Prefs.getString(Prefs.KEY_REFRESH_TOKEN, null) ?: ""

    /** Whether the stored access token has run out (a token without a known end never does). */
    @JvmStatic
    fun isTokenExpired(): Boolean {
        val expiresAt = Prefs.getLong(Prefs.KEY_TOKEN_EXPIRES_AT, 0L)
        return expiresAt > 0 && System.currentTimeMillis() >= expiresAt
    }

    /** Prefix of the Authorization header: the token type. */
    @JvmStatic
    fun apiPrefix(): String = getTokenType()

    /** Value part of the Authorization header: the access token. */
    @JvmStatic
    fun apiToken(): String = getAccessToken()

    /** The social sign-in of the logged-in user, or null when the user did not log in that way. */
    @JvmStatic
    fun getSocialLogin(): SocialLogin? {
        val json = Prefs.getString(Prefs.KEY_SOCIAL_LOGIN, null) ?: return null
        return try {
            Gson().fromJson(json, SocialLogin::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /** Stores the social sign-in of the user who logs in; null forgets it. */
    @JvmStatic
    fun setSocialLogin(socialLogin: SocialLogin?) {
        Prefs.putString(Prefs.KEY_SOCIAL_LOGIN, socialLogin?.let { Gson().toJson(it) })
    }

    /**
     * Stores the token of a token answer (guest, password or social login): its access token,
     * token type, refresh token and lifetime, under the OAuth names ("access_token", ...) or
     * their camel-case forms. An answer without an access token leaves the session as it is.
     */
    @JvmStatic
    fun saveSession(response: Any?) {
        if (response == null) return
        val json = Gson().toJsonTree(response)
        if (!json.isJsonObject) return
        val fields = json.asJsonObject
        fun text(vararg names: String): String? = names.firstNotNullOfOrNull { name ->
            fields.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        }
        val accessToken = text("access_token", "accessToken") ?: return
        val expiresIn = text("expires_in", "expiresIn")?.toLongOrNull()
        saveToken(text("token_type", "tokenType"), accessToken, text("refresh_token", "refreshToken"), expiresIn)
    }

    /** Ends the session: token, login flags, social sign-in and the stored user are removed. */
    @JvmStatic
    fun clearUserSession() {
        Prefs.remove(Prefs.KEY_ACCESS_TOKEN)
        Prefs.remove(Prefs.KEY_TOKEN_TYPE)
        Prefs.remove(Prefs.KEY_REFRESH_TOKEN)
        Prefs.remove(Prefs.KEY_TOKEN_EXPIRES_AT)
        Prefs.remove(Prefs.KEY_SOCIAL_LOGIN)
        Prefs.putBoolean(Prefs.KEY_LG_TYPE_GOOGLE, false)
        setLoggedInFlag(false)
        setSessionFlag(false)
        Delete().from(UserInfo::class.java).execute<UserInfo>()
    }

    /** Same as [clearUserSession]. */
    @JvmStatic
    fun clearSession() = clearUserSession()

    /** Resets the in-memory state of a session, as before the first screen of a new one. */
    @JvmStatic
    fun resetState() {
        hideProgress()
        GlobalUtils.errorShown = false
        HttpConstants.lastResponseCode = 0
        BaseMvpActivity.loginRedirected = false
        BaseMvpActivity.vendorLaunched = false
        BaseMvpActivity.isInternalNavigation = false
        BaseMvpActivity.isOpenedFromBasket = false
        BaseMvpActivity.isProgrammaticScroll = false
    }

    /** A logged-in user's cart lives on the server; a guest's only on the device. */
    @JvmStatic
    fun useServerCart(): Boolean = isLoggedIn()

    /** The local cart copy is not written while the server holds the cart. */
    @JvmStatic
    fun shouldSkipLocalCartSave(): Boolean = useServerCart()

    /** This install's Android id, stored for the request headers. */
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        var deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        if (deviceId.isEmpty()) deviceId = PrefUtils.getDeviceId()
        // No Android id (emulators, test hosts): an id made once for this install stands in.
        if (deviceId.isEmpty()) deviceId = java.util.UUID.randomUUID().toString()
        if (deviceId.isNotEmpty()) {
            PrefUtils.setDeviceId(deviceId)
            Constants.deviceId = deviceId
        }
        if (PrefUtils.getDeviceModel().isEmpty() && Constants.deviceModel.isNotEmpty()) {
            PrefUtils.setDeviceModel(Constants.deviceModel)
        }
        return deviceId
    }

    // ---- screens ----

    /** The activity in front, or null when none is. */
    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivity?.get()

    /** Whether [context] can still show things: an activity that is not finishing or destroyed. */
    @JvmStatic
    fun isAlive(context: Context?): Boolean {
        if (context == null) return false
        val activity = activityOf(context) ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    /** Same as [isAlive]. */
    @JvmStatic
    fun isActivityRunning(activity: Activity?): Boolean = isAlive(activity)

    /** Same as [isAlive]. */
    @JvmStatic
    fun isActivityActive(activity: Activity?): Boolean = isAlive(activity)

    /** Whether an activity can be started from [context]. */
    @JvmStatic
    fun canStartActivity(context: Context?): Boolean = context != null && isAlive(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Same as [isNetworkAvailable]. */
    @JvmStatic
    fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    /** Called before a bottom sheet is dismissed: the keyboard it may have opened is closed. */
    @JvmStatic
    fun beforeSheetDismiss() {
        onMain { hideKeyboard(getCurrentActivity()) }
    }

    // ---- progress ----

    /** Shows the one blocking progress indicator over [activity]. */
    @JvmStatic
    fun showProgress(activity: Activity?) {
        onMain {
            if (activity == null || !isAlive(activity)) return@onMain
            hideProgressNow()
            val dialog = AlertDialog.Builder(activity)
                .setView(ProgressBar(activity))
                .setCancelable(false)
                .create()
            dialog.show()
            progressDialog = dialog
        }
    }

    /** Same as [showProgress]. */
    @JvmStatic
    fun showProgressDialog(activity: Activity?) = showProgress(activity)

    @JvmStatic
    fun hideProgress() {
        onMain { hideProgressNow() }
    }

    /** A request failed: whatever progress was shown for it is taken away. */
    @JvmStatic
    fun handleError() = hideProgress()

    /** The home page layout has been loaded and stored: the progress shown for it is taken away. */
    @JvmStatic
    fun onHomePageLayoutLoaded() = hideProgress()

    private fun hideProgressNow() {
        val dialog = progressDialog ?: return
        progressDialog = null
        val owner = activityOf(dialog.context)
        if (dialog.isShowing && (owner == null || isAlive(owner))) dialog.dismiss()
    }

    // ---- dialogs ----

    /** A message with an OK button. */
    @JvmStatic
    fun showMessage(context: Context?, message: String?) = showMessage(context, message, null)

    /** A message with an OK button; OK sends what 1 ("Yes") to [callback]. */
    @JvmStatic
    fun showMessage(context: Context?, message: String?, callback: Handler.Callback?) =
        showInfo(context, message, null, callback, true, null)

    /** Same as [showMessage]. */
    @JvmStatic
    fun showMessageDialog(context: Context?, message: String?, callback: Handler.Callback?) =
        showMessage(context, message, callback)

    /**
     * A titled message with one button ([buttonText], "OK" when null); the button sends what 1
     * ("Yes") to [callback]. [cancelable] lets back dismiss it without a message.
     */
    @JvmStatic
    fun showInfo(
        context: Context?,
        message: String?,
        title: String?,
        callback: Handler.Callback?,
        cancelable: Boolean,
        buttonText: String?
    ) {
        onMain {
            val activity = dialogActivity(context)
            if (activity == null) {
                toast(context, message)
                return@onMain
            }
            AlertDialog.Builder(activity)
                .setTitle(title?.replace('_', ' '))
                .setMessage(message.orEmpty())
                .setCancelable(cancelable)
                .setPositiveButton(buttonText ?: "OK") { dialog, _ ->
                    dialog.dismiss()
                    send(callback, 1, "Yes")
                }
                .show()
        }
    }

    /** A Yes/No question; [onConfirm] runs when Yes is pressed. */
    @JvmStatic
    fun showConfirmationDialog(context: Context?, message: String, onConfirm: (DialogInterface, Int) -> Unit) {
        onMain {
            val activity = dialogActivity(context) ?: return@onMain
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Yes") { dialog, which -> onConfirm(dialog, which) }
                .setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    @JvmStatic
    fun showNoInternetDialog(activity: Activity?) =
        showInfo(activity, "No internet connection. Please check your connection and try again.",
            "No internet", null, true, null)

    /** Tells the user the service cannot be reached right now. */
    @JvmStatic
    fun showUnavailable(context: Context?) =
        showInfo(context, "The service is unavailable at the moment. Please try again later.",
            "Unavailable", null, true, null)

    /** Offers the newer version on the store; the user may decline. */
    @JvmStatic
    fun showUpdate(context: Context?, message: String?) = showUpdateDialog(context, message, false)

    /** Asks the user to update; the dialog cannot be declined and the app closes after. */
    @JvmStatic
    fun showForceUpdate(context: Context?, message: String?) = showUpdateDialog(context, message, true)

    private fun showUpdateDialog(context: Context?, message: String?, force: Boolean) {
        onMain {
            val activity = dialogActivity(context) ?: return@onMain
            val builder = AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage(message.orEmpty())
                .setCancelable(!force)
                .setPositiveButton("Update") { _, _ ->
                    openStore(activity)
                    if (force) activity.finishAffinity()
                }
            if (!force) builder.setNegativeButton("Later") { dialog, _ -> dialog.dismiss() }
            builder.show()
        }
    }

    private fun openStore(activity: Activity) {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$id")))
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }

    // ---- internals ----

    private fun send(callback: Handler.Callback?, what: Int, obj: Any?) {
        if (callback == null) return
        Handler(Looper.getMainLooper(), callback).sendMessage(Message.obtain().also {
            it.what = what
            it.obj = obj
        })
    }

    private fun toast(context: Context?, message: String?) {
        val appContext = context?.applicationContext ?: Prefs.appContext ?: return
        if (!message.isNullOrEmpty()) Toast.makeText(appContext, message, Toast.LENGTH_LONG).show()
    }

    /** The live activity a dialog can be shown over: [context]'s own, else the one in front. */
    private fun dialogActivity(context: Context?): Activity? {
        val activity = context?.let { activityOf(it) } ?: getCurrentActivity()
        return if (activity != null && isAlive(activity)) activity else null
    }

    private fun activityOf(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
