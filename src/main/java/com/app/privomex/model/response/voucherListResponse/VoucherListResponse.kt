package com.app.foodmandu.model.response.voucherListResponse

/** A voucher of the user's voucher vault, with its status (ACTIVE, USED, EXPIRED). */
data class VoucherListResponse(
    var voucherCode: String? = null,
    var status: String? = null
)
