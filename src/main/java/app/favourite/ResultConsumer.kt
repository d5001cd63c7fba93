package app.favourite

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteView
import io.reactivex.functions.Consumer

/**
 * Result of a store-favourites request: 7 the favourite products, 0 and 2 a favourite added or
 * removed; 1, 3, 6 and 8 (and any other kind) the error of adding, removing, adding to the cart and
 * loading.
 */
class ResultConsumer(private val view: StoreMenuFavouriteView, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        view.hideProgress()
        when (kind) {
            7 -> view.showFavouriteProducts(value as List<*>)
            0, 2 -> view.onFavouriteChanged(value as GeneralSuccessResponse?)
            else -> view.showErrorMessage((value as Throwable?)?.localizedMessage)
        }
    }
}
