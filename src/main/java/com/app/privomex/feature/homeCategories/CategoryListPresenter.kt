package com.app.foodmandu.feature.homeCategories

import androidx.fragment.app.FragmentActivity
import app.appinfo.ActionDispatcher
import app.appinfo.CategoryListLoadAction
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.CategoryListRepository
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNewSetList

/** Requests of the category screen: its refreshed layout and the vendors of the category. */
class CategoryListPresenter : BasePresenter<CategoryListView>() {
    @JvmField
    val repository = CategoryListRepository()

    @JvmField
    val interactor = CategoryListInteractor(repository)

    /** Holds the repository the category layout is loaded through. */
    class CategoryListInteractor(@JvmField val repository: CategoryListRepository)

    /** Refreshes the stored home page layout, then tells [setList] (ActionDispatcher type 0). */
    fun getHomeCategories(activity: FragmentActivity?, setList: CategoryDetailFragmentNewSetList) {
        ifViewAttached(ActionDispatcher(this, 0, activity, setList))
    }

    /** Loads a page of the category's vendors near the location, with the price and text filters. */
    fun loadVendors(
        latitude: Double?, longitude: Double?, minPrice: Int?, maxPrice: Int?, categoryId: Int?,
        query: String?, pageSize: Int, includeSubcategories: Boolean, showAll: Boolean
    ) {
        ifViewAttached(CategoryListLoadAction(this, latitude, longitude, minPrice, maxPrice, categoryId, query, pageSize, includeSubcategories, showAll))
    }
}
