package com.app.foodmandu.model.restaurant

/**
 * A vendor's details: its name, promo banners and sub-menus with their products, whether the user
 * holds it as a favourite (1), and what the cart keeps of it (Restaurant's names: address, hours, VAT,
 * service charge, minimum order, sub-menu bar).
 */
class VendorDetailDto(
    var name: String? = null,
    var banners: List<StorePromoBanner>? = null,
    var subMenus: List<StoreDetailResponse.Category>? = null,
    var isFavorite: Int? = null,
    var openingHours: String? = null,
    var vendorLocation: String? = null,
    var isVatApplicable: Boolean = false,
    var serviceCharge: Double? = null,
    var minimumOrderAmount: String? = null,
    var subMenuVisible: Boolean = false
)
