package com.app.foodmandu.mvpArch.feature.categoryDetail

/** Told when the categories of the category screen could not be refreshed. */
interface CategoryDetailSetListCallback {
    fun onError(message: String?)
}
