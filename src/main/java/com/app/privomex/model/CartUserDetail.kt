package com.app.foodmandu.model

import java.io.Serializable

/**
 * Delivery details picked on the checkout screen. The constructor takes them in the order the
 * checkout screen collects them; the date range and delivery days are set afterwards.
 */
class CartUserDetail(
    var shippingAddressID: String?,
    var firstName: String?,
    var lastName: String?,
    var email: String?,
    var organixation: String?,
    var userAddress: String?,
    var latitude: Double,
    var longitude: Double,
    var detailAddress: String?,
    var phone1: String?,
    var phone2: String?,
    var yearDate: String?,
    var timeName: String?,
    var timevalue: String?,
    var payment: String?,
    var comment: String?,
    var coupon: String?,
    var addressTitle: String?,
    var dateName: String?
) : Serializable {
    var reward: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var deliverydays: String? = null
}
