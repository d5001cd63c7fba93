package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.Notice
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.FoodFest.shakeGame.ShakeGamePreResult
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.cityStatus.CityStatus
import com.app.foodmandu.model.response.HomeInfo
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import com.app.foodmandu.feature.shared.base.BaseView

/** The home feed. */
interface HomeView : BaseView {
    fun showLoading()

    fun hideLoading()

    fun onRequestFinished()

    fun showError(message: String?)

    /** The home page layout could not be loaded. */
    fun onHomeRequestFailed()

    /** The home page layout was reloaded; the sections are read again. */
    fun showHomeInfo(homeInfo: HomeInfo?)

    fun showActiveOrders(orders: MutableList<ActiveOrdersItem>, showLoading: Boolean)

    fun showCityStatus(cityStatus: CityStatus?)

    fun showAppInfo(appInfo: AppInfo)

    /** The app info was cached; called before the rest of the response is stored. */
    fun onAppInfoLoaded(appInfo: AppInfo)

    fun showNotice(notice: Notice)

    fun setSyneVikCredentials(credentials: HelpCrunchCredentials?)

    fun showShakeGamePreResult(result: ShakeGamePreResult)

    /** The number of stored baskets, for the header's cart badge. */
    fun showCartCount(count: Int, openBaskets: Boolean)
}
