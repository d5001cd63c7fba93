package app.presenter

import app.data.rx.ApiCallAction
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryView
import io.reactivex.internal.operators.single.SingleCreate

/** A step of a request: a loaded page of orders for the order history view, or the checkout's voucher code request. */
class ViewCallback private constructor(private val action: (Any?) -> Any?) : (Any?) -> Any? {

    /** Hands a loaded page of orders (SingleActionTask kind 4) to the order history view. */
    @Suppress("UNCHECKED_CAST")
    constructor(view: OrderHistoryView, page: Int?, status: OrderStatus?) :
        this({ orders -> view.showOrders(orders as ArrayList<Any>?, page, status) })

    /** Turns the token into the request adding the voucher [code] at the checkout (MultiAction, kind 0). */
    constructor(presenter: CartCheckoutPresenter, code: String?, kind: Int) :
        this({ token ->
            SingleCreate(ApiCallAction(presenter.voucherVaultRepository, token as String, AddVoucherRequest(code), presenter.compositeDisposable, 3))
        })

    override fun invoke(value: Any?): Any? = action(value)
}
