package app.presenter

import android.content.Context
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryPresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/** A step of SingleActionTask: the order history request (kind 4) or the checkout's gateway parameters (kind 3). */
class ResultHandler private constructor(private val action: (Any?) -> Any?) : (Any?) -> Any? {

    /**
     * Turns the token into the order history request: page [page] of [limit] orders between
     * [fromDate] and [toDate] matching [orderSearchQuery].
     */
    constructor(
        presenter: OrderHistoryPresenter,
        page: Int?,
        fromDate: String?,
        limit: Int?,
        toDate: String?,
        orderSearchQuery: String?
    ) : this({ token ->
        presenter.interactor.repository.getOrderHistory(
            token as String, page, fromDate, limit, toDate, orderSearchQuery, presenter.compositeDisposable, presenter.status?.name
        )
    })

    /**
     * Hands the payment gateway's parameters, asked for the order of [userDetail] paid by
     * [paymentMethodId], to the checkout view.
     */
    constructor(
        presenter: CartCheckoutPresenter,
        context: Context?,
        paymentMethodId: Int?,
        remarks: String?,
        orderType: OrderType?,
        userDetail: CartUserDetail?
    ) : this({ response ->
        presenter.ifViewAttached(MvpBasePresenter.ViewAction<CartCheckoutView> { view ->
            view.hideProgress()
            view.onGatewayParams(response as ThirdPartyGatewayResponse?)
        })
    })

    override fun invoke(value: Any?): Any? = action(value)
}
