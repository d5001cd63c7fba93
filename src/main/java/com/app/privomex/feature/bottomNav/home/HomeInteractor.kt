package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** Home feed requests. */
class HomeInteractor {
    val homeRepository = HomeRepository()

    /** Loads and stores the home page layout for the token; emits the home info to show. */
    fun fetchHomeData(token: String, disposables: CompositeDisposable?): Single<HomeInfo> =
        homeRepository.getHomePageLayout(token, disposables).map { response ->
            HomeCategoriesHttpService.saveHomePageLayout(response as HomePageLayoutResponse?)
            HomeInfo()
        }
}
