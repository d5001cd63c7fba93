package search

import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView

/** The store search's suggestions (ActionDispatcher type 9): kind 4 shows them, kind 5 the error. */
class SearchViewHandler(private val view: StoreSearchView, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (kind == 4) {
            view.showAutoSuggest(value as List<StoreAutoSuggestItem>)
        } else {
            view.showErrorMessage((value as Throwable?)?.localizedMessage)
        }
    }
}
