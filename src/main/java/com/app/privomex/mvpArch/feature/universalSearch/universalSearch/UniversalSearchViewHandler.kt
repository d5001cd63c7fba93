package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.model.RestaurantSearchDTO

/**
 * Result of one page of the food search (ActionDispatcher type 23): kind 0 shows the page's foods,
 * kind 1 reports the failure with the page before [page] (so paging can retry it).
 */
class UniversalSearchViewHandler(
    private val view: UniversalSearchView,
    private val page: Int?,
    private val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        view.hideProgress()
        if (kind == 0) {
            view.showFoodResults(value as List<RestaurantSearchDTO>? ?: emptyList(), page)
        } else {
            val current = page ?: 1
            val previousPage = if (current > 1) current - 1 else current
            view.onSearchError(previousPage, (value as Throwable?)?.localizedMessage ?: "")
        }
        return Unit
    }
}
