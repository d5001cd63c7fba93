/*
 * Adds Meta-* headers to every outgoing request before passing it on: a fixed platform and app
 * version, a location with a fallback chain, the current position when known, and device details.
 * Values are read from preferences and Constants on each request, so changes show up on the next
 * call. "0" marks an unset coordinate and is compared as a string, so "0.0" counts as set.
 */
package com.app.foodmandu.apiInterface

import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.prefs.PrefUtils
import okhttp3.Interceptor
import okhttp3.Response

class AsyncHttpClientMetaInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        // header() replaces any earlier value with the same name rather than adding a second one.
        builder.header("Meta-Platform", "Android")
        builder.header("Meta-AppVersion", "4.10.0")

        // Falls back to the current location when no location has been chosen
        if (!LocationPreference.getLocationLat().equals("0")) {
            builder.header("Meta-LocationLat", LocationPreference.getLocationLat())
        } else if (!LocationPreference.getCurrentLat().equals("0")) {
            builder.header("Meta-LocationLat", LocationPreference.getCurrentLat())
        } else {
            builder.header("Meta-LocationLat", "0")
        }

        // Longitude falls back on its own, so the pair can mix sources: a chosen lat of 27.7, a
        // chosen lng of 0 and a current lng of 85.3 send 27.7 and 85.3.
        if (!LocationPreference.getLocationLng().equals("0")) {
            builder.header("Meta-LocationLng", LocationPreference.getLocationLng())
        } else if (!LocationPreference.getCurrentLng().equals("0")) {
            builder.header("Meta-LocationLng", LocationPreference.getCurrentLng())
        } else {
            builder.header("Meta-LocationLng", "0")
        }
        // Unlike the location pair, the current pair is left out entirely when unset.
        if (!LocationPreference.getCurrentLat().equals("0")) {
            builder.header("Meta-CurrentLat", LocationPreference.getCurrentLat())
        }
        if (!LocationPreference.getCurrentLng().equals("0")) {
            builder.header("Meta-CurrentLng", LocationPreference.getCurrentLng())
        }
        // The Constants value wins; PrefUtils is read only when that value is empty, and the
        // header is dropped when both are empty.
        if (Constants.deviceId.isNotEmpty()) builder.header("Meta-DeviceId", Constants.deviceId) else {
            val deviceId = PrefUtils.getDeviceId()
            if (deviceId.isNotEmpty()) builder.header("Meta-DeviceId", deviceId)
        }
        if (Constants.deviceModel.isNotEmpty()) builder.header("Meta-DeviceModel", Constants.deviceModel) else {
            val deviceModel = PrefUtils.getDeviceModel()
            if (deviceModel.isNotEmpty()) builder.header("Meta-DeviceModel", deviceModel)
        }
        // These fields have no stored fallback and are simply omitted when empty.
        if (Constants.osVersion.isNotEmpty()) builder.header("Meta-OSVersion", Constants.osVersion)
        if (Constants.deviceBuildId.isNotEmpty()) builder.header("Meta-DeviceBuildId", Constants.deviceBuildId)
        if (Constants.deviceManufacture.isNotEmpty()) builder.header("Meta-DeviceManufacture", Constants.deviceManufacture)
        if (Constants.mobileBrand.isNotEmpty()) builder.header("Meta-DeviceBrand", Constants.mobileBrand)
        if (Constants.deviceHost.isNotEmpty()) builder.header("Meta-DeviceHost", Constants.deviceHost)
        if (Constants.deviceIncremental.isNotEmpty()) builder.header("Meta-DeviceIncremental", Constants.deviceIncremental)
        if (Constants.deviceFingerprint.isNotEmpty()) builder.header("Meta-DeviceFingerprint", Constants.deviceFingerprint)
        if (Constants.deviceRam.isNotEmpty()) builder.header("Meta-DeviceRam", Constants.deviceRam)
        if (Constants.totalDeviceMemory.isNotEmpty()) builder.header("Meta-DeviceStorage", Constants.totalDeviceMemory)

        return chain.proceed(builder.build())
    }
}
