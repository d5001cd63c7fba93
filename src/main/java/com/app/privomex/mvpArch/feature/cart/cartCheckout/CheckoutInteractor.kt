package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.util.extensions.toRequestBody
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** Opens a checkout for the cart. */
class CheckoutInteractor {
    private val repository = BaseRepository()

    /**
     * Sends the payable bill with the rider tip (an amount, or a percent of the bill) for checking
     * and gives the key of the checkout that may then start. [disposables] is not needed: the
     * Single ends on its own.
     */
    fun getCheckoutKey(
        token: String?,
        payableBill: Float,
        tipAmount: String?,
        promoCode: String?,
        tipPercent: String?,
        deliveryType: Int,
        vendorId: Int?,
        addressId: Int?,
        disposables: CompositeDisposable?
    ): Single<Any> = validate(token, payableBill, tipAmount, promoCode, tipPercent, deliveryType, vendorId, addressId)
        .map { it.checkoutKey as Any }

    /** Checks the checkout as [getCheckoutKey] does and gives the server's answer, with the payable total. */
    fun validate(
        token: String?,
        payableBill: Float,
        tipAmount: String?,
        promoCode: String?,
        tipPercent: String?,
        deliveryType: Int,
        vendorId: Int?,
        addressId: Int?
    ): Single<GeneralSuccessResponse> {
        val api = repository.apiInterface ?: return Single.error(Throwable("No connection to the server"))
        val body = mapOf(
            "requestType" to 0,
            "payableBill" to payableBill,
            "tipAmount" to tipAmount,
            "promoCode" to promoCode,
            "tipPercent" to tipPercent,
            "deliveryType" to deliveryType,
            "vendorId" to vendorId,
            "addressId" to addressId
        ).toRequestBody()
        return api.validateRequest(token, body).map { response ->
            if (!response.isSuccessful) {
                throw BaseRepository.buildError(response.code(), response.errorBody()?.string())
            }
            response.body()!!
        }
    }
}
