package com.app.foodmandu.feature.homeCategories

/** Posted to the main thread once the category screen's layout is saved; ResultCallbackRunner type 0 runs it. */
class CategoryLayoutSaved(val listener: CategoryListHomeCategories)
