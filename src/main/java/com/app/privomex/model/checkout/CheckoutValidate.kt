/*
 * Carries the fields of the checkout-validate request as nullable properties, each defaulting to
 * null. tipAmount is declared in the class body, so the data class's equals, hashCode, copy and
 * toString leave it out, and the logged toString never shows the tip. The secondary constructor
 * takes all 32 values plus an int mask and passes each value through pick. A set mask bit
 * therefore yields the same null that the default would.
 */
package com.app.foodmandu.model.checkout

/**
 * Body of the checkout-validate request, built from the checkout screen's CartUserDetail.
 * toString() is logged before sending.
 */
data class CheckoutValidate(
    var phone: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone1: String? = null,
    var phone2: String? = null,
    var organization: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var requestType: Int? = null,
    var paymentMethod: String? = null,
    var orderType: String? = null,
    var orderId: Long? = null,
    var vendorId: String? = null,
    var shippingAddressId: String? = null,
    var billingAddressId: Long? = null,
    var comment: String? = null,
    var deliveryTime: String? = null,
    var deviceId: String? = null,
    var remarks: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var platform: String? = null,
    var coupon: String? = null,
    var reward: String? = null,
    var appVersion: String? = null,
    var referralCode: String? = null,
    var isRecurring: Boolean? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var recurringType: String? = null,
    var deliveryDays: String? = null
) {
    /** The rider tip chosen in the cart. */
    var tipAmount: Double? = null

    /**
     * Java form of the defaults constructor: each bit set in mask (bit i = parameter i) leaves
     * that field at its default (null) instead of the passed value. The last argument is unused.
     */
    constructor(
        phone: String?,
        firstName: String?,
        lastName: String?,
        email: String?,
        phone1: String?,
        phone2: String?,
        organization: String?,
        address1: String?,
        address2: String?,
        requestType: Int?,
        paymentMethod: String?,
        orderType: String?,
        orderId: Long?,
        vendorId: String?,
        shippingAddressId: String?,
        billingAddressId: Long?,
        comment: String?,
        deliveryTime: String?,
        deviceId: String?,
        remarks: String?,
        latitude: Double?,
        longitude: Double?,
        platform: String?,
        coupon: String?,
        reward: String?,
        appVersion: String?,
        referralCode: String?,
        isRecurring: Boolean?,
        startDate: String?,
        endDate: String?,
        recurringType: String?,
        deliveryDays: String?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(
        pick(mask, 0, phone),
        pick(mask, 1, firstName),
        pick(mask, 2, lastName),
        pick(mask, 3, email),
        pick(mask, 4, phone1),
        pick(mask, 5, phone2),
        pick(mask, 6, organization),
        pick(mask, 7, address1),
        pick(mask, 8, address2),
        pick(mask, 9, requestType),
        pick(mask, 10, paymentMethod),
        pick(mask, 11, orderType),
        pick(mask, 12, orderId),
        pick(mask, 13, vendorId),
        pick(mask, 14, shippingAddressId),
        pick(mask, 15, billingAddressId),
        pick(mask, 16, comment),
        pick(mask, 17, deliveryTime),
        pick(mask, 18, deviceId),
        pick(mask, 19, remarks),
        pick(mask, 20, latitude),
        pick(mask, 21, longitude),
        pick(mask, 22, platform),
        pick(mask, 23, coupon),
        pick(mask, 24, reward),
        pick(mask, 25, appVersion),
        pick(mask, 26, referralCode),
        pick(mask, 27, isRecurring),
        pick(mask, 28, startDate),
        pick(mask, 29, endDate),
        pick(mask, 30, recurringType),
        pick(mask, 31, deliveryDays)
    )

    /**
     * The companion is private, so pick is reachable only inside this class. Because it sits in
     * the companion, the secondary constructor can call it in its delegation arguments, where
     * instance members are not yet allowed.
     */
    private companion object {
        // `and` binds tighter than `!=`, so this tests (mask and (1 shl bit)) against 0. For
        // example, mask 5 (binary 101) sets bits 0 and 2: phone and lastName become null, and
        // firstName keeps its value. For bit 31, 1 shl 31 is Int.MIN_VALUE, which is negative but
        // not 0, so deliveryDays is still masked correctly. The 32 parameters use every bit of an
        // Int.
        fun <T> pick(mask: Int, bit: Int, value: T?): T? = if (mask and (1 shl bit) != 0) null else value
    }
}
