package app.callbacks2

import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailView

/**
 * The restaurant page (RequestDispatcher kind 4, ApiCallAction): kind 0 shows the loaded menu,
 * any other kind the error.
 */
class ViewCallback(private val view: RestaurantDetailView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.hideProgress()
        if (kind == 0) {
            view.onMenuLoaded(value)
        } else {
            view.showErrorMessage((value as Throwable?)?.localizedMessage)
        }
    }
}
