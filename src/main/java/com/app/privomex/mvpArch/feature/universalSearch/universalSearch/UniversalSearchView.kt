package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.RestaurantSearchDTO
import com.app.foodmandu.model.StoreConfig
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The universal search results: foods and restaurants, page by page, and the store banner. */
interface UniversalSearchView : MvpView {
    fun showProgress()
    fun hideProgress()

    /** One page of foods; page 1 replaces what was shown. */
    fun showFoodResults(foods: List<RestaurantSearchDTO>, page: Int?)

    /** One page of restaurants; page 1 replaces what was shown. */
    fun showRestaurantResults(restaurants: List<CategoryResult>, page: Int?)

    /** A page failed; [page] is the last page that loaded. */
    fun onSearchError(page: Int, message: String)

    fun onStoreConfigLoaded(storeConfig: StoreConfig)
    fun onStoreConfigFailed()
}
