package com.app.foodmandu.feature.http

import android.app.Activity
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.util.Util
import com.google.gson.Gson

/**
 * Response of the legacy home page layout request: the parsed layout is saved by a
 * HomeCategoryTask, which then tells [listener]; failures go to the listener directly.
 */
class HomePageLayoutResponseHandler(
    val activity: Activity?,
    val listener: HomeCategoriesHttpService.HomeCategoriesListener
) : AsyncHttpResponseHandler() {

    override fun onSuccess(responseBody: ByteArray, statusCode: Int) {
        val response = try {
            Gson().fromJson(String(responseBody), HomePageLayoutResponse::class.java)
        } catch (e: Exception) {
            onFailure(statusCode, "Something went wrong. Please try again.", e)
            return
        }
        HomeCategoriesHttpService.HomeCategoryTask(activity, this).execute(response)
    }

    override fun onFailure(statusCode: Int, message: String, error: Throwable) {
        Util.hideProgress()
        listener.onFailure(message)
    }

    override fun onServiceUnavailable(message: String) {
        Util.hideProgress()
        listener.onFailure(message)
    }
}
