/*
 * The screen side of the category vendor list, which a presenter calls to check the network, stop
 * progress and show subcategories.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.model.HomeSubCategoryDTO
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The vendor list of a category. */
interface CategoryListView : MvpView {
    fun isNetworkAvailable(): Boolean

    fun hideProgress()

    fun showCategoryList(list: List<HomeSubCategoryDTO>)
}
