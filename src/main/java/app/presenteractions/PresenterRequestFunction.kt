package app.presenteractions

import app.callbacks2.SingleActionTask
import app.reactive.StoreApiSource
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouritePresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Turns the token into a ViewSingleTask run request: kind 0 the favourites of store [third]
 * (StoreMenuFavouritePresenter), 3 page [first] of [second] products of store [third] without a
 * keyword (StoreSearchPresenter), 7 the cart line [first] of cart [second] of vendor [third]
 * (EditShoppingCartDialogPresenter).
 */
class PresenterRequestFunction(
    private val presenter: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(token: Any?): Any? = when (kind) {
        0 -> {
            val p = presenter as StoreMenuFavouritePresenter
            p.interactor?.let { SingleCreate(StoreApiSource(it.storeRepository, token as String, third?.toString(), p.compositeDisposable, 0)) }
        }
        3 -> {
            val p = presenter as StoreSearchPresenter
            p.interactor?.let {
                SingleCreate(SingleActionTask(it.repository, token as String, null, first as Int?, second as Int?, third as Int?, p.compositeDisposable))
            }
        }
        else -> {
            val p = presenter as EditShoppingCartDialogPresenter
            p.interactor.shoppingCartRepository.updateCartItem(token as String, "GET", first as Int?, third, second as Int?, p.compositeDisposable)
        }
    }
}
