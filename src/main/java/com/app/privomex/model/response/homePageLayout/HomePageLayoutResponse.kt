package com.app.foodmandu.model.response.homePageLayout

import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.model.listener.CategoryItem

/** The home page's sections, their items, see-more settings, categories and links, and the running orders. */
class HomePageLayoutResponse(
    var homeCategoryItems: List<HomeCategoryItems>? = null,
    var referenceItems: List<ReferenceItem>? = null,
    var seeMoreSettings: List<SeeMoreSetting>? = null,
    var categories: List<CategoryItem>? = null,
    var links: List<Link>? = null,
    var activeOrders: List<ActiveOrdersItem>? = null
)
