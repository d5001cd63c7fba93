package delivery

import app.data.rx.RequestDispatcher
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressPresenter
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Kind 0 (ActionDispatcher type 27): turns the token into the home page layout request
 * (RequestDispatcher kind 0), sent when subscribed.
 */
class DeliveryAddressFunction(private val presenter: ManageDeliveryAddressPresenter, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? =
        SingleCreate(RequestDispatcher(presenter.interactor.homePageLayoutRepository, 0, token as String, presenter.disposables))
}
