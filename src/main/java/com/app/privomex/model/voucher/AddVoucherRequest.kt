package com.app.foodmandu.model.voucher

/** Body of the add-voucher request. */
data class AddVoucherRequest(
    var voucherCode: String? = null
)
