package tasks

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * The address [addressId] was picked for checkout [checkoutId]: its delivery area is the address
 * when it has a location on the map, otherwise there is none (it cannot be delivered to until its
 * location is set).
 */
class AddressSelectionTask(
    @JvmField val presenter: CartCheckoutPresenter,
    @JvmField val checkoutId: String?,
    @JvmField val addressId: Int?
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val address = presenter.addresses.firstOrNull { it.addressId == addressId }
        val location = address?.userLocationData
        val located = location != null && location.latitude > 0.0 && location.longitude > 0.0
        (view as CartCheckoutView).onDeliveryAreaResolved(addressId, if (located) address else null)
    }
}
