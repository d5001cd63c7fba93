package com.app.foodmandu.util.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * The app's SharedPreferences (file "app_prefs"), with the keys the code stores values under.
 * [init] must run first; the Application does it in onCreate.
 */
object Prefs {

    /** Token type of the session ("Bearer"). */
    const val KEY_TOKEN_TYPE = "key_prefs_token_type"

    /** Access token of the session (guest or user); removed when the session ends. */
    const val KEY_ACCESS_TOKEN = "key_prefs_access_token"

    /** Refresh token of the session, when the server gave one. */
    const val KEY_REFRESH_TOKEN = "key_prefs_refresh_token"

    /** When the access token stops being valid, in epoch milliseconds; 0 when unknown. */
    const val KEY_TOKEN_EXPIRES_AT = "key_prefs_token_expires_at"

    /** Whether a user (not a guest) is logged in. */
    const val KEY_LOGGED_IN = "key_prefs_logged_in"

    /** Whether a session (guest or user) has been opened. */
    const val KEY_SESSION = "key_prefs_session"

    /** The social sign-in (provider token) of a user who logged in with Google or Facebook. */
    const val KEY_SOCIAL_LOGIN = "key_prefs_social_login"

    /** Whether the user logged in with Google, whose token can be refreshed. */
    const val KEY_LG_TYPE_GOOGLE = "prefs_lg_type_google"

    /** The address the user is at now (JSON of [StoredAddress]). */
    const val KEY_USER_CURRENT_ADDRESS = "prefs_user_current_address"

    /** The address the user last delivered to (JSON of [StoredAddress]). */
    const val KEY_USER_LAST_ADDRESS = "prefs_user_last_address"

    /** This install's device id and model, kept for the request headers. */
    const val KEY_DEVICE_ID = "key_prefs_device_id"
    const val KEY_DEVICE_MODEL = "key_prefs_device_model"

    /** The push token the push service gave this install, registered by the main screen. */
    const val KEY_PUSH_TOKEN = "key_prefs_push_token"

    /** Whether the user confirmed the delivery location. */
    const val KEY_LOCATION_CONFIRMED = "key_prefs_location_confirmed"

    private const val FILE_NAME = "app_prefs"

    private var preferences: SharedPreferences? = null

    /** The application context Prefs was initialised with, for helpers that need one. */
    @JvmStatic
    var appContext: Context? = null
        private set

    /** An address as stored under [KEY_USER_CURRENT_ADDRESS] or [KEY_USER_LAST_ADDRESS]. */
    data class StoredAddress(
        var locationLat: String? = null,
        var locationLng: String? = null,
        var address: String? = null
    )

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
        preferences = appContext!!.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    private fun prefs(): SharedPreferences =
        preferences ?: throw IllegalStateException("Prefs.init(context) has not been called")

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? = prefs().getString(key, defaultValue)

    /** Stores [value]; null removes the key. */
    @JvmStatic
    fun putString(key: String, value: String?) {
        if (value == null) remove(key) else prefs().edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs().getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = prefs().getLong(key, defaultValue)

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs().edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = prefs().getInt(key, defaultValue)

    @JvmStatic
    fun putInt(key: String, value: Int) {
        prefs().edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun remove(key: String) {
        prefs().edit().remove(key).apply()
    }

    /** Removes every stored value. */
    @JvmStatic
    fun clear() {
        prefs().edit().clear().apply()
    }

    /** The address stored under [key], or null when none (or an unreadable one) is stored. */
    @JvmStatic
    fun getUserLastAddress(key: String): StoredAddress? {
        val json = getString(key, null) ?: return null
        return try {
            Gson().fromJson(json, StoredAddress::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /** Stores [address] under [key] as JSON; null removes it. */
    @JvmStatic
    fun putUserAddress(key: String, address: StoredAddress?) {
        putString(key, address?.let { Gson().toJson(it) })
    }
}
