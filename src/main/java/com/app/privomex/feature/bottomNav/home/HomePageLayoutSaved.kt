package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

/** Posted to the main thread once the home page layout is saved; ResultCallbackRunner's last branch runs it. */
class HomePageLayoutSaved(val listener: HomeCategoriesHttpService.HomeCategoriesListener)
