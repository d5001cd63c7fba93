package com.app.foodmandu.model

/** A vendor as returned by the category, favourites and restaurant-search lists. */
data class CategoryResult(
    var id: Int? = null,
    var name: String? = null,
    var address1: String? = null,
    var distance: Double? = null,
    var cuisine: String? = null,
    var openingHours: String? = null,
    var vendorNotice: String? = null,
    var isFavorite: Int? = null,
    var vendorCoverImageName: String? = null,
    var isVendorClosed: Boolean? = null,
    var vendorLogoImageName: String? = null,
    var promoText: String? = null,
    var vendorCloseLabel: String? = null,
    var estimatedTime: String? = null,
    var deliveryCharge: String? = null,
    var vendorRatingString: String? = null,
    var deliveryDistanceString: String? = null
)
