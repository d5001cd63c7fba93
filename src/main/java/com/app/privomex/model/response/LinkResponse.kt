package com.app.foodmandu.model.response

/** A link as the server sends it inside notices and notifications. */
data class LinkResponse(
    var vendorId: Long? = null,
    var menuId: Long? = null,
    var categoryId: Long? = null,
    var menuCategoryId: Long? = null,
    var orderId: Long? = null,
    var productId: Long? = null,
    var layoutName: String? = null,
    var type: String? = null,
    var keyword: String? = null,
    var action: String? = null,
    var url: String? = null
)
