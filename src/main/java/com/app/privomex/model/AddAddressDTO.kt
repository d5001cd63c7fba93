package com.app.foodmandu.model

/** Body of the add-or-update address request; the fields follow UserAddress. */
data class AddAddressDTO(
    var addressId: Int? = null,
    var userId: Int? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var fullName: String? = null,
    var email: String? = null,
    var organization: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var phone1: String? = null,
    var phone2: String? = null,
    var locationLat: Double? = null,
    var locationLng: Double? = null,
    var addressTitle: String? = null,
    var isDefault: Boolean? = null
)
