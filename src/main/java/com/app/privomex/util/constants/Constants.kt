package com.app.foodmandu.util.constants

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import com.app.foodmandu.util.prefs.Prefs

/**
 * In-memory facts about the device, sent as request headers. The Build values are read when this
 * object loads; [deviceId] is filled once Util.getDeviceId(context) has run (the headers fall back
 * to the stored id until then), and the memory sizes are read on first use once Prefs holds the
 * application context. A value that cannot be read stays "".
 */
object Constants {

    @JvmStatic
    var deviceId: String = ""

    @JvmStatic
    var deviceModel: String = Build.MODEL ?: ""

    @JvmStatic
    var osVersion: String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    var deviceBuildId: String = Build.ID ?: ""

    @JvmStatic
    var deviceManufacture: String = Build.MANUFACTURER ?: ""

    @JvmStatic
    var deviceBrand: String = Build.BRAND ?: ""

    @JvmStatic
    var deviceHost: String = Build.HOST ?: ""

    @JvmStatic
    var deviceIncremental: String = Build.VERSION.INCREMENTAL ?: ""

    @JvmStatic
    var deviceFingerprint: String = Build.FINGERPRINT ?: ""

    private var ram: String = ""

    /** Total RAM in bytes, as text. */
    @JvmStatic
    val deviceRam: String
        get() {
            if (ram.isEmpty()) {
                val context = Prefs.appContext
                val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                if (manager != null) {
                    val info = ActivityManager.MemoryInfo()
                    manager.getMemoryInfo(info)
                    if (info.totalMem > 0) ram = info.totalMem.toString()
                }
            }
            return ram
        }

    private var storage: String = ""

    /** Total internal storage in bytes, as text. */
    @JvmStatic
    val deviceStorage: String
        get() {
            if (storage.isEmpty()) {
                storage = try {
                    val stat = StatFs(Environment.getDataDirectory().path)
                    val total = stat.blockCountLong * stat.blockSizeLong
                    if (total > 0) total.toString() else ""
                } catch (e: RuntimeException) {
                    ""
                }
            }
            return storage
        }

    /** Same as [deviceBrand]. */
    @JvmStatic
    val mobileBrand: String
        get() = deviceBrand

    /** Same as [deviceStorage]. */
    @JvmStatic
    val totalDeviceMemory: String
        get() = deviceStorage
}
