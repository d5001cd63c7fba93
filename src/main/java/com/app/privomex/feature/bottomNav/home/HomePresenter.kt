package com.app.foodmandu.feature.bottomNav.home

import android.content.Context
import android.location.Location
import androidx.fragment.app.FragmentActivity
import app.appinfo.ResponseDispatcher
import app.callbacks3.LambdaDispatcher
import app.data.rx.RequestDispatcher
import app.definitions.DependencyModuleAction
import app.home.HomePresenterTokenFunction
import app.home.HomeViewCallback
import app.home.RxCallbackAdapter
import com.app.foodmandu.feature.bottomNav.MainActivityInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.database.HelpCrunchDbManager
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import ui.actions.PresenterAction

/** Requests of the home feed. */
class HomePresenter : BasePresenter<HomeView>() {
    val homeInteractor = HomeInteractor()
    val mainActivityInteractor = MainActivityInteractor()
    private val appInfoRepository = AppInfoRepository()

    /** Set once an update dialog was shown, so it shows once per screen. */
    var updateShown = false

    /** Support numbers from the last app info. */
    var contacts: MutableList<AppContacts>? = ArrayList()

    /** Running orders (PresenterAction's home path). */
    fun getActiveOrders(showLoading: Boolean) {
        ifViewAttached(PresenterAction(1, this, showLoading))
    }

    /** Loads and saves the home page layout; [listener] hears when it is stored (RequestDispatcher's home path). */
    fun getHomePageLayout(activity: FragmentActivity?, listener: HomePageLayoutListener) {
        ifViewAttached(RequestDispatcher(this, 5, activity, listener))
    }

    /** Reloads the home page layout; the view shows the stored sections again. */
    fun fetchHomeData() {
        ifViewAttached(MvpBasePresenter.ViewAction<HomeView> { view ->
            createBaseSingle().flatMap(RxCallbackAdapter(HomePresenterTokenFunction(this, 3), 10)).applySchedulers()
                ?.subscribe(RxCallbackAdapter(HomeViewCallback(view, 6), 1), RxCallbackAdapter(HomeViewCallback(view, 5), 2))
                ?.let { compositeDisposable?.add(it) }
        })
    }

    /** Whether the city of [location] is served now. */
    fun getCityStatus(location: Location) {
        ifViewAttached(MvpBasePresenter.ViewAction<HomeView> { view ->
            createRequestSingle().flatMap { token -> asSource(LambdaDispatcher(this, location, 6).invoke(token)) }.applySchedulers()
                ?.subscribe(RxCallbackAdapter(HomeViewCallback(view, 1), 1), RxCallbackAdapter(HomeViewCallback(view, 0), 2))
                ?.let { compositeDisposable?.add(it) }
        })
    }

    /** Whether the shake game is on; the view then offers it. */
    fun getShakeGamePreResult() {
        ifViewAttached(MvpBasePresenter.ViewAction<HomeView> { view ->
            createBaseSingle().flatMap(RxCallbackAdapter(HomePresenterTokenFunction(this, 2), 7)).applySchedulers()
                ?.subscribe(RxCallbackAdapter(HomeViewCallback(view, 7), 8), RxCallbackAdapter(HomeViewCallback(view, 3), 2))
                ?.let { compositeDisposable?.add(it) }
        })
    }

    /** Loads the app info; ResponseDispatcher kind 26 caches it, offers an update and shows the notice. */
    fun getAppInfo(context: Context) {
        ifViewAttached(MvpBasePresenter.ViewAction<HomeView> { view ->
            createBaseSingle().flatMap { token -> appInfoRepository.getAppInfo(token, compositeDisposable) }.applySchedulers()
                ?.subscribe(Consumer { ResponseDispatcher(context, 26, this, view).invoke(it) }, RxCallbackAdapter(HomeViewCallback(view, 3), 2))
                ?.let { compositeDisposable?.add(it) }
        })
    }

    /** Hands the stored chat credentials to the view. */
    fun loadSyneVikCredentials() {
        ifViewAttached(MvpBasePresenter.ViewAction<HomeView> { view ->
            HomeViewCallback(view, 4).invoke(HelpCrunchDbManager.getAllCredentials().lastOrNull())
        })
    }

    /** Logs a tap on the home screen (ActionDispatcher kind 6). */
    fun logAction(logAction: LogAction) {
        createRequestSingle().flatMap { token -> asSource(LambdaDispatcher(this, logAction, 7).invoke(token)) }.applySchedulers()
            ?.subscribe(RxCallbackAdapter(DependencyModuleAction(4), 3), RxCallbackAdapter(DependencyModuleAction(2), 3))
            ?.let { compositeDisposable?.add(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun asSource(value: Any?): SingleSource<Any?> = value as SingleSource<Any?>
}
