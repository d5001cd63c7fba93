package requests

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationTabPresenter

/**
 * Turns the token into page [page] of [size] notifications of a tab (StoreDetailViewAction): kind 17
 * All, 19 General, 21 Offer, any other kind Order.
 */
class CategoryFunction(
    private val presenter: BasePresenter<*>,
    private val kind: Int,
    private val page: Int?,
    private val size: Int?
) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? {
        val tab = presenter as NotificationTabPresenter<*>
        val type = when (kind) {
            17 -> "All"
            19 -> "General"
            21 -> "Offer"
            else -> "Order"
        }
        return tab.interactor.getNotifications(token as String, page, size, type, tab.compositeDisposable)
    }
}
