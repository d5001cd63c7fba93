package com.app.foodmandu.model.restaurant

/** A vendor's details: its sub-menus with their products. */
class VendorDetailDto(var subMenus: List<StoreDetailResponse.Category>? = null)
