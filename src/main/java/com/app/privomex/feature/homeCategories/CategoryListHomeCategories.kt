package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNewSetList

/** Outcome of saving the category screen's home page layout, handed on to the screen. */
class CategoryListHomeCategories(val setList: CategoryDetailFragmentNewSetList) {
    fun onSuccess() {
        setList.onSuccess()
    }

    fun onFailure(message: String) {
        setList.onError(message)
    }
}
