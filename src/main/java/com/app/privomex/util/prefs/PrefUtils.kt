package com.app.foodmandu.util.prefs

/** Small stored values about this install: device id and model, location confirmation. */
object PrefUtils {

    /** Marks the delivery location as confirmed (or not) by the user. */
    @JvmStatic
    fun setLocationConfirmed(confirmed: Boolean) {
        Prefs.putBoolean(Prefs.KEY_LOCATION_CONFIRMED, confirmed)
    }

    @JvmStatic
    fun isLocationConfirmed(): Boolean = Prefs.getBoolean(Prefs.KEY_LOCATION_CONFIRMED, false)

    /** The stored device id, "" when none has been stored yet. */
    @JvmStatic
    fun getDeviceId(): String = Prefs.getString(Prefs.KEY_DEVICE_ID, null) ?: ""

    @JvmStatic
    fun setDeviceId(deviceId: String) {
        Prefs.putString(Prefs.KEY_DEVICE_ID, deviceId)
    }

    /** The stored device model, "" when none has been stored yet. */
    @JvmStatic
    fun getDeviceModel(): String = Prefs.getString(Prefs.KEY_DEVICE_MODEL, null) ?: ""

    @JvmStatic
    fun setDeviceModel(deviceModel: String) {
        Prefs.putString(Prefs.KEY_DEVICE_MODEL, deviceModel)
    }

    /** Same as [getDeviceId]. */
    @JvmStatic
    fun deviceId(): String = getDeviceId()

    /** Same as [getDeviceModel]. */
    @JvmStatic
    fun deviceModel(): String = getDeviceModel()
}
