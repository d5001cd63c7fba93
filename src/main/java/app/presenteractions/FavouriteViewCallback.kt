package app.presenteractions

import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteView

/** Result of a page of the store's favourites (ViewSingleTask type 1): kind 4 the products, any other kind the error. */
class FavouriteViewCallback(private val view: StoreMenuFavouriteView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            4 -> view.showFavouriteProducts(value as? List<*> ?: emptyList<Any>())
            else -> view.showErrorMessage((value as Throwable?)?.localizedMessage)
        }
        return Unit
    }
}
