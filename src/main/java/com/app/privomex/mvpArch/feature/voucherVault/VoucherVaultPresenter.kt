package com.app.foodmandu.mvpArch.feature.voucherVault

import app.appinfo.ActionDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.repository.VoucherVaultRepository

/** Requests of the voucher vault. */
class VoucherVaultPresenter : BasePresenter<VoucherVaultView>() {
    @JvmField
    val interactor = VoucherVaultInteractor()

    /** Holds the voucher repository. */
    class VoucherVaultInteractor {
        @JvmField
        val repository = VoucherVaultRepository()
    }

    /** A page of the user's vouchers (ActionDispatcher kind 17). */
    fun loadVouchers(page: Int, pageSize: Int) {
        ifViewAttached(ActionDispatcher(this, 17, page, pageSize))
    }

    /** Adds the typed code to the user's vouchers (ActionDispatcher kind 25). */
    fun addVoucher(request: AddVoucherRequest) {
        ifViewAttached(app.callbacks.ActionDispatcher(request, this, 25))
    }
}
