package app.searchcallbacks

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView

/** Result of a store browse without a keyword (ViewSingleTask type 9): kind 6 the page of products, any other kind the error. */
class SearchViewCallback(private val view: StoreSearchView, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        view.hideProgress()
        when (kind) {
            6 -> view.showSearchResults(value as? List<StoreProductsItem> ?: emptyList())
            else -> view.showErrorMessage((value as Throwable?)?.localizedMessage)
        }
        return Unit
    }
}
