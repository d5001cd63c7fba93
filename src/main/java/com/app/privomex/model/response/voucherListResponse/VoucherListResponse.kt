package com.app.foodmandu.model.response.voucherListResponse

/** A voucher of the user's voucher vault. */
data class VoucherListResponse(
    var voucherCode: String? = null
)
