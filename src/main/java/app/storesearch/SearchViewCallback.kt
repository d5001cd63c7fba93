package app.storesearch

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView
import io.reactivex.functions.Consumer

/**
 * Result of a store-search request: kinds 0 and 2 a favourite removed or added, 8 a product added
 * to the cart, 10 a page of products (RxTaskSubscriber kind 5), the other kinds (1, 3, 9, 11) errors.
 */
class SearchViewCallback(private val view: StoreSearchView, private val kind: Int) : Consumer<Any?>, (Any?) -> Any? {
    override fun accept(value: Any?) {
        invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        view.hideProgress()
        when (kind) {
            0, 2 -> view.onFavouriteChanged(value as? GeneralSuccessResponse)
            8 -> view.onAddedToCart(value)
            10 -> view.showSearchResults(value as? List<StoreProductsItem> ?: emptyList())
            else -> view.showErrorMessage((value as Throwable?)?.localizedMessage)
        }
        return Unit
    }
}
