/*
 * OkHttp interceptor that copies each outgoing request, adds platform, app version, location and
 * device headers, and sends the copy down the chain. Location headers prefer the saved last
 * address, then the in-memory device location, then the literal "0". Of the device fields, only
 * the device id and model fall back to stored preferences, and empty values are left out. Because
 * builder.header replaces any earlier value, each name carries a single value.
 */
package app.network

import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs

import okhttp3.Interceptor

class MetaHeadersInterceptor :Interceptor{

    override fun intercept(chain: Interceptor.Chain):okhttp3.Response {
        val builder = chain.request().newBuilder()
        builder.header("Meta-Platform", "Android")
        builder.header("Meta-AppVersion", "4.10.0")

        // Example: a saved latitude of "27.70" is sent as is, while a saved "0" or no saved
        // address falls back to LocationPreference.lat, say "27.71", and if that is also "0" the
        // header is "0".
        if(Prefs.getUserLastAddress("prefs_user_last_address") != null && Prefs.getUserLastAddress("prefs_user_last_address")?.locationLat != "0" ) {
            Prefs.getUserLastAddress("prefs_user_last_address")?.locationLat?.let {
                builder.header("Meta-LocationLat",
                    it
                )
            }
        }
        else if(LocationPreference.lat != "0") {
            builder.header("Meta-LocationLat",
                LocationPreference.lat
            )
        }
        else {
            builder.header("Meta-LocationLat",
                "0")
        }

        // Longitude runs through the same fallback on its own, so latitude and longitude can come
        // from different sources.
        if(Prefs.getUserLastAddress("prefs_user_last_address") != null&& Prefs.getUserLastAddress("prefs_user_last_address")?.locationLng != "0") {
            Prefs.getUserLastAddress("prefs_user_last_address")?.locationLng?.let {
                builder.header("Meta-LocationLng",
                    it
                )
            }
        }
        else if(LocationPreference.lng != "0"){
            builder.header("Meta-LocationLng",
                LocationPreference.lng
            )
        }
        else {
            builder.header("Meta-LocationLng",
                "0")
        }

        // Current-position headers carry only the device location and are left out while it is
        // "0", unlike the pair above, which falls back to "0".
        if(LocationPreference.lat != "0"){
            builder.header("Meta-CurrentLat",
                LocationPreference.lat
            )
        }

        if(LocationPreference.lng != "0"){
            builder.header("Meta-CurrentLng",
                LocationPreference.lng
            )
        }


        // if the memory cache is empty, try to get it from shared preference
        if (Constants.deviceId.isNotEmpty())
            builder.header("Meta-DeviceId", Constants.deviceId)
        else {
            // If the stored id is empty as well, no device id header is sent.
            val deviceId = PrefUtils.getDeviceId()
            if (deviceId.isNotEmpty()) {
                builder.header("Meta-DeviceId", deviceId)
            }
        }

        if (Constants.deviceModel.isNotEmpty())
            builder.header("Meta-DeviceModel", Constants.deviceModel)
        else {
            val deviceModel = PrefUtils.getDeviceModel()
            if (deviceModel.isNotEmpty()) {
                builder.header("Meta-DeviceModel", deviceModel)
            }
        }

        // The remaining device fields have no stored fallback.
        if (Constants.osVersion.isNotEmpty())
            builder.header("Meta-OSVersion", Constants.osVersion)

        if (Constants.deviceBuildId.isNotEmpty())
            builder.header("Meta-DeviceBuildId", Constants.deviceBuildId)

        if (Constants.deviceManufacture.isNotEmpty())
            builder.header("Meta-DeviceManufacture", Constants.deviceManufacture)

        if (Constants.mobileBrand.isNotEmpty())
            builder.header("Meta-DeviceBrand", Constants.mobileBrand)

        if (Constants.deviceHost.isNotEmpty())
            builder.header("Meta-DeviceHost", Constants.deviceHost)

        if (Constants.deviceIncremental.isNotEmpty())
            builder.header("Meta-DeviceIncremental", Constants.deviceIncremental)

        if (Constants.deviceFingerprint.isNotEmpty())
            builder.header("Meta-DeviceFingerprint", Constants.deviceFingerprint)

        if (Constants.deviceRam.isNotEmpty())
            builder.header("Meta-DeviceRam", Constants.deviceRam)

        if (Constants.totalDeviceMemory.isNotEmpty())
            builder.header("Meta-DeviceStorage", Constants.totalDeviceMemory)

        val request = builder.build()
        // The caller's request object stays unchanged, and only the rebuilt copy goes on down the
        // chain.
        return chain.proceed(request)
    }
}
