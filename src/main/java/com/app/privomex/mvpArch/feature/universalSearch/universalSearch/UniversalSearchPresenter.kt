package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailDispatcher
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.extensions.applySchedulers
import io.reactivex.Single
import app.appinfo.ActionDispatcher as PresenterAction

/**
 * Presenter of the universal search. Foods go through ActionDispatcher type 23 (and
 * ResponseDispatcher kind 13); restaurants through the repository's UniversalSearchSource; the
 * store banner through StoreDetailDispatcher branch 1 and ViewActionFunction case 3.
 */
class UniversalSearchPresenter : BasePresenter<UniversalSearchView>() {
    @JvmField
    val interactor = UniversalSearchInteractor()

    /** The same interactor, under the name the app-info request uses. */
    val dataInteractor: UniversalSearchInteractor
        get() = interactor

    /** One page of foods matching [query]. */
    fun searchFood(query: String?, page: Int) {
        ifViewAttached { it.showProgress() }
        ifViewAttached(PresenterAction(this, 23, query, page))
    }

    /** One page of restaurants matching [query] around the delivery location. */
    @Suppress("UNCHECKED_CAST")
    fun searchRestaurants(query: String?, page: Int) {
        ifViewAttached { it.showProgress() }
        val disposables = compositeDisposable
        baseSingle()
            .flatMap { token ->
                interactor.repository.searchRestaurants(token, query, page, LocationPreference.getLocationLat(), LocationPreference.getLocationLng(), disposables)
            }
            .applySchedulers()
            ?.subscribe({ result ->
                ifViewAttached { view ->
                    view.hideProgress()
                    view.showRestaurantResults(result as List<CategoryResult>? ?: emptyList(), page)
                }
            }, { error ->
                ifViewAttached { view ->
                    view.hideProgress()
                    view.onSearchError(if (page > 1) page - 1 else page, error.localizedMessage ?: "")
                }
            })
            ?.let { disposables?.add(it) }
    }

    /** Refreshes the app info, saves its store part and shows the store banner from it. */
    @Suppress("UNCHECKED_CAST")
    fun loadStoreConfig(activity: UniversalSearchActivity) {
        baseSingle()
            .flatMap { token -> StoreDetailDispatcher(this, 1).invoke(token) as Single<Any?> }
            .applySchedulers()
            ?.subscribe({ response -> ViewActionFunction(activity, this, 3).invoke(response) },
                { ifViewAttached { view -> view.onStoreConfigFailed() } })
            ?.let { compositeDisposable?.add(it) }
    }
}
