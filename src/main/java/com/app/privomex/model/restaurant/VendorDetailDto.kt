package com.app.foodmandu.model.restaurant

/** A vendor's details: its name, promo banners and sub-menus with their products. */
class VendorDetailDto(
    var name: String? = null,
    var banners: List<StorePromoBanner>? = null,
    var subMenus: List<StoreDetailResponse.Category>? = null
)
