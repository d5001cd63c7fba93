package com.app.foodmandu.model

import com.app.foodmandu.model.event.UserLocationData

/** A saved delivery address as the checkout's deliver-to list shows it. */
data class UserAddressDetail(
    var addressId: Int? = null,
    var shippingAddressId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var organisation: String? = null,
    var addressDirection: String? = null,
    var phone1: String? = null,
    var phone2: String? = null,
    var addressTitle: String? = null,
    var userLocationData: UserLocationData? = null,
    var isDefault: Boolean = false
)
