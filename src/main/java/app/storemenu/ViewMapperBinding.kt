package app.storemenu

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView
import io.reactivex.functions.Consumer

/**
 * Result of a store-menu request: kinds 0 and 3 a favourite added or removed; 1, 2 and 4 (and any
 * other kind) the error of adding a favourite, adding to the cart and removing a favourite.
 */
class ViewMapperBinding(private val view: StoreMenuView, private val kind: Int) : (Any?) -> Unit, Consumer<Any?> {
    override fun invoke(value: Any?) {
        view.hideProgress()
        when (kind) {
            0, 3 -> view.onFavouriteChanged(value as GeneralSuccessResponse?)
            else -> view.showErrorMessage((value as Throwable?)?.localizedMessage)
        }
    }

    override fun accept(value: Any?) = invoke(value)
}
