package checkout

import app.callback.ViewSingleTask
import app.data.rx.ApiCallAction
import com.app.foodmandu.model.AddAddressDTO
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressView
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationClickCallback
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationPresenter
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingPresenter
import io.reactivex.internal.operators.single.SingleCreate

/**
 * A request step or result handler chosen by [kind]. Request steps get the session token and give
 * the request's Single: 1 adds a voucher code from the checkout ([payload] an AddVoucherRequest),
 * 15 saves a delivery address ([payload] an AddAddressDTO). 16 handles the saved address: [payload]
 * is the view and [target] the address screen. 11 submits a vendor rating ([payload] its JSON).
 * 24 saves the loaded home page for the location picker ([target]), whose [payload] callback hears
 * the outcome.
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
        11 -> (target as VendorRatingPresenter).run {
            interactor.repository.submitRating(p1 as String, payload as String?, disposables)
        }
        24 -> {
            PreferredLocationPresenter.HomeCategoryTask(target as PreferredLocationActivity?, payload as PreferredLocationClickCallback)
                .execute(p1 as HomePageLayoutResponse?)
            Unit
        }
        else -> throw IllegalStateException("PairAction kind $kind has no branch here")
    }
}
