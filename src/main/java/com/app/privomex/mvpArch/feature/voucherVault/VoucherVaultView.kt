package com.app.foodmandu.mvpArch.feature.voucherVault

import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.hannesdorfmann.mosby3.mvp.MvpView

/** The user's vouchers. */
interface VoucherVaultView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun showVouchers(vouchers: List<VoucherListResponse>)

    /** The typed code was added to the user's vouchers. */
    fun onVoucherAdded()

    fun showError(message: String?)
}
