package checkout

import app.callback.ViewSingleTask
import app.data.rx.ApiCallAction
import com.app.foodmandu.model.AddAddressDTO
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressView
import io.reactivex.internal.operators.single.SingleCreate

/**
 * A request step or result handler chosen by [kind]. Request steps get the session token and give
 * the request's Single: 1 adds a voucher code from the checkout ([payload] an AddVoucherRequest),
 * 15 saves a delivery address ([payload] an AddAddressDTO). 16 handles the saved address: [payload]
 * is the view and [target] the address screen. Kinds 11 (vendor rating) and 24 (location picker)
 * belong to those screens and have no branch here yet.
 */
class PairAction(@JvmField val target: Any?, @JvmField val payload: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        1 -> (target as CartCheckoutPresenter).run {
            SingleCreate(ApiCallAction(voucherVaultRepository, p1 as String, payload as AddVoucherRequest?, compositeDisposable, 3))
        }
        15 -> (target as CartDeliveryToAddressPresenter).run {
            SingleCreate(ViewSingleTask(interactor.repository, p1 as String, payload as AddAddressDTO, compositeDisposable, 14))
        }
        16 -> {
            val view = payload as CartDeliveryToAddressView
            view.hideLoading()
            (target as CartDeliverToFragment?)?.onAddressSaved()
            Unit
        }
        else -> throw IllegalStateException("PairAction kind $kind has no branch here")
    }
}
