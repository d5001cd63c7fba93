package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.shared.base.BaseRepository

/** The category screen's home page layout (ActionDispatcher kind 4) and its HTTP service. */
class CategoryListRepository : BaseRepository() {
    @JvmField
    val service = HomeCategoriesHttpService()
}
