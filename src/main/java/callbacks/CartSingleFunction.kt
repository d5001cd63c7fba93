package callbacks

import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailView

/** The vendor favourite was added or removed (ApiCallAction, kind 10): the view shows the new state. */
class CartSingleFunction(
    private val vendorId: String?,
    private val isAdd: Boolean?,
    private val itemId: Int?,
    private val view: RestaurantDetailView,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        view.hideProgress()
        view.onFavouriteChanged(isAdd == true)
    }
}
