/*
 * Routes many unrelated app callbacks through one class: each instance captures a target, an extra
 * value and a case number, and invoke casts those and its single argument to the types that case
 * expects. Some cases drive views or presenters directly. Some wrap a token in a SingleCreate for
 * a later repository call. Cases 16 to 26 turn a Retrofit Response into success or error on a
 * SingleEmitter held as target. Shared state is touched through StoreConfig records,
 * HttpConstants.lastResponseCode and the default EventBus, and a wrong type for a case fails with
 * ClassCastException at its first cast.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.location.Location
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.mvpArch.feature.login.LoginPresenter
import com.app.foodmandu.mvpArch.feature.login.LoginView
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.HomePageDataCallback
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.HomePageLayoutCallback
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressPresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationView
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationView
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationView
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationView
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationView
import com.app.foodmandu.mvpArch.feature.repository.AddAddressRepository
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import com.app.foodmandu.mvpArch.feature.repository.ChangePasswordRepository
import com.app.foodmandu.mvpArch.feature.repository.FavouriteRepository
import com.app.foodmandu.mvpArch.feature.repository.ForgotPasswordDialogRepository
import com.app.foodmandu.mvpArch.feature.repository.ManageDeliveryAddressRepository
import com.app.foodmandu.mvpArch.feature.repository.NotificationRepository
import com.app.foodmandu.mvpArch.feature.repository.OrderHistoryFilterRepository
import com.app.foodmandu.mvpArch.feature.repository.SignUpRepository
import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository
import com.app.foodmandu.mvpArch.feature.repository.VendorRatingRepository
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailClickListener
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailsFinishCallback
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartCheckoutItemAdapter
import com.app.foodmandu.mvpArch.feature.storeDetail.CallbackConsumer
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchView
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.ViewCallback
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum
import com.app.foodmandu.util.extensions.applySchedulers
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.upload_download.UploadProgressCallback
import com.synevik.library.utils.upload_download.UploadWorker
import app.appinfo.ActionDispatcher as HomeRequest
import io.reactivex.SingleEmitter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import org.greenrobot.eventbus.EventBus
import presenteractions.PresenterAction
import app.callback.ViewSingleTask as RepositoryRequest
import retrofit2.Response

/**
 * One function object serving several callbacks; [caseId] selects which one runs.
 */
class ViewActionFunction(val target: Any?, val extra: Any?, val caseId: Int) : (Any?) -> Any? {
    /**
     * Side-effect cases return Unit. Cases 8, 11 and 28 return a new SingleCreate built from the
     * token. Cases 1, 2 and the fallback return whatever their run block yields, so the caller
     * must know which kind of case it wrapped.
     */
    override fun invoke(p1: Any?): Any? =
            when (caseId) {
                // Order matters here: views are made visible first, then the open-store UI is
                // refreshed from the response, the full menu is shown for the navigation enum in
                // extra, and only then is the list scrolled using that same response.
                0 -> {

                    (target as StoreDetailRevampFragmentView).run {
                        allViewsVisible()
                        showAndRefreshUIisForOpenStore(p1 as StoreProductResponse)
                        showFullMenuScreen(extra as StoreScrollNavigationEnum)
                        scrollToCurrentMenu(p1)
                    }
                    Unit
                }

                // Maps a token to an add-to-cart call with the FoodCart from extra, tied to the
                // presenter's composite disposable. When interactor is null nothing is sent and
                // the branch yields null.
                1 -> {
                    val token = p1 as String
                    (target as StoreDetailRevampFragmentPresenter).run {
                        interactor?.let {
                            it.shoppingCartRepository.addItemsToCart(token, extra as FoodCart, compositeDisposable)
                        }

                    }

                }

                // Same shape as case 1, but toggles the FavouriteItem from extra through
                // addRemoveFavourites, and it also yields null when interactor is null.
                2 -> {
                    val token = p1 as String
                    (target as StoreDetailRevampFragmentPresenter).run {
                        interactor?.let {
                            it.shoppingCartRepository.addRemoveFavourites(token, extra as FavouriteItem, compositeDisposable)
                        }
                    }
                }

                // Handles app info for the search screen. If the activity is no longer alive, the
                // branch returns Unit before any storage or event work happens.
                3 -> {
                    val response = p1 as AppInfoResponse?
                    if (!Util.isAlive(target as UniversalSearchActivity)) {
                        Unit
                    } else {
                        if (response != null) {
                            // Clearing stored config first leaves the record saved just below as
                            // the only one. A null store still saves a record, with every field
                            // null.
                            StoreConfig.deleteAll()
                            val store = response.store
                            val presenter = extra as UniversalSearchPresenter
                            StoreConfig(store?.showStoreMenu,
                                    store?.image,
                                    store?.subTitle,
                                    store?.outOfService,
                                    store?.storeId,
                                    store?.title,
                                    store?.buttonText,
                                    store?.vendorId).save()

                            // With no attached view the search reload is skipped, but the
                            // AppInfoEvent below is still posted.
                            val view = presenter.viewRef?.get() as MvpView?
                            if (view != null) {
                                val searchView = view as UniversalSearchView
                                val single = presenter.interactor.getSearchData().applySchedulers()
                                if (single != null) {
                                    // Success and error reach the search view through two
                                    // CallbackConsumer wrappers. Adding the observer to the
                                    // presenter's composite disposable lets disposing the
                                    // presenter dispose this request; if that disposable is null,
                                    // the observer is simply not tracked.
                                    val observer = ConsumerSingleObserver<Any?>(
                                            CallbackConsumer(ViewCallback(searchView, 1), 16),
                                            CallbackConsumer(ViewCallback(searchView, 2), 17))
                                    single.subscribe(observer)
                                    presenter.compositeDisposable?.add(observer)
                                }
                            }
                            // Posted only for a non-null response and only after the new
                            // StoreConfig is saved, so subscribers that read StoreConfig see the
                            // fresh record.
                            EventBus.getDefault().post(AppInfoEvent())
                        }
                        Unit
                    }
                }

                // Forwards the click to the listener with the activity captured in extra. The
                // invoke argument is ignored.
                4 -> {
                    val activity = extra as RestaurantDetailActivityK
                    (target as RestaurantDetailClickListener).onClicked(activity)
                    Unit
                }

                // Reading value on the Lazy logger creates it on first use. Progress is logged
                // before it is handed to the upload callback from extra.
                5 -> {
                    val progress = p1 as Float
                    (((target as UploadWorker).logger as Lazy<*>).value as HcLogger)
                            .log("WRITE_PROGRESS", "progress: $progress")
                    (extra as UploadProgressCallback).invoke(progress)
                    Unit
                }

                // The view gets the user info first. Then the presenter runs a PresenterAction
                // through ifViewAttached, which runs it only when a view is still attached.
                6 -> {
                    (target as LoginView).onUserInfoSuccess(p1 as UserInfoResponse)
                    (extra as LoginPresenter).let { it.ifViewAttached(PresenterAction(it, 0)) }
                    Unit
                }

                // Loading is hidden before the social login result and the SocialLogin from extra
                // are delivered to the view.
                7 -> {
                    with(target as LoginView) {
                        hideLoading()
                        onSocialLoginSuccess(p1 as LoginResponseDto, extra as SocialLogin)
                    }
                    Unit
                }

                // Returns a Single instead of running anything. Because SingleCreate only calls
                // its source on subscribe, the repository work waits for a subscriber, with the
                // token, the string from extra, the presenter's disposable and 22 passed to
                // RepositoryRequest.
                8 -> {
                    val token = p1 as String
                    (target as ManageDeliveryAddressPresenter).run {
                        SingleCreate(RepositoryRequest(interactor.repository, token, extra as String, compositeDisposable, 22))
                    }
                }

                // A new HomeCategoryTask is built on every call and executed with the layout
                // response, reporting through a HomePageLayoutCallback that wraps the callback
                // from extra.
                9 -> {
                    ManageDeliveryAddressPresenter.HomeCategoryTask(target as FragmentActivity, HomePageLayoutCallback(extra as HomePageDataCallback)).execute(p1 as HomePageLayoutResponse)
                    Unit
                }

                // A page number above 1 is reported as the previous page
                10 -> with(extra as NotificationView) { onLoadError((target as Int).takeIf { it > 1 }?.minus(1) ?: target, (p1 as Throwable).localizedMessage) }
                // Deferred like case 8. The notification repository, 6, the token and the
                // LogAction from extra go into HomeRequest, which runs only when the Single is
                // subscribed.
                11 -> {
                    val token = p1 as String
                    val repository = (target as NotificationPresenter).interactor.repository
                    SingleCreate(HomeRequest(repository, 6, token, extra as LogAction))
                }
                // Follows case 10's page rule for this view: page 3 reports 2 and page 1 stays 1.
                // A page of 0 or below is reported unchanged, because takeIf yields null and the
                // elvis falls back to target. The message may be null if the throwable carries
                // none.
                12 -> with(extra as AllNotificationView) { onLoadError((target as Int).takeIf { it > 1 }?.minus(1) ?: target, (p1 as Throwable).localizedMessage) }
                // Cases 13 to 15 differ from case 12 only in the notification view type cast from
                // extra.
                13 -> with(extra as GeneralNotificationView) { onLoadError((target as Int).takeIf { it > 1 }?.minus(1) ?: target, (p1 as Throwable).localizedMessage) }
                14 -> with(extra as OffersNotificationView) { onLoadError((target as Int).takeIf { it > 1 }?.minus(1) ?: target, (p1 as Throwable).localizedMessage) }
                15 -> with(extra as OrderNotificationView) { onLoadError((target as Int).takeIf { it > 1 }?.minus(1) ?: target, (p1 as Throwable).localizedMessage) }
                // Maps a Response for AddAddressRepository onto the emitter in target. Success
                // here needs only isSuccessful, so a 2xx with no body still goes to emitSuccess.
                16 -> with(extra as AddAddressRepository) {
                    with((p1 as Response<*>)) {
                        // Any code that is neither successful nor 503, such as 404, becomes
                        // onError with buildError built from the code and the error body text.
                        when {
                            isSuccessful -> ResponseEmitters.EmitterHelper.emitSuccess(this, target as SingleEmitter<Any>)
                            // A 503 is reported with the fixed message "503" instead of the
                            // server's error body.
                            code() == 503 -> ResponseEmitters.EmitterHelper.emitError("503", (target as SingleEmitter<Any>))
                            else -> (target as SingleEmitter<*>).onError(BaseRepository.buildError(code(), errorBody()?.string()))
                        }
                    }
                    Unit
                }

                // The status is stored before branching, so it is kept even when the call fails or
                // the body is missing.
                17 -> with(extra as AppInfoRepository) {
                    with((p1 as Response<*>)) {
                        // As the splash's (case 25), so the main screen can tell a rejected session.
                        com.app.foodmandu.util.constants.HttpConstants.lastResponseCode = code()
                        when {
                            // Requiring a body means a 200 or 204 with no body is not treated as
                            // success. It is not 503 either, so it ends in buildError with that
                            // code.
                            isSuccessful && body() != null -> ResponseEmitters.EmitterHelper.emitSuccess(this, target as SingleEmitter<Any>)
                            code() == 503 -> ResponseEmitters.EmitterHelper.emitError("503", (target as SingleEmitter<Any>))
                            else -> (target as SingleEmitter<*>).onError(BaseRepository.buildError(code(), errorBody()?.string()))
                        }
                    }
                    Unit
                }
                // Same three-way mapping as case 17, but the status is not recorded.
                18 -> with(extra as ChangePasswordRepository) {
                    with((p1 as Response<*>)) {
                        when {
                            isSuccessful && body() != null -> ResponseEmitters.EmitterHelper.emitSuccess(this, target as SingleEmitter<Any>)
                            code() == 503 -> ResponseEmitters.EmitterHelper.emitError("503", (target as SingleEmitter<Any>))
                            else -> (target as SingleEmitter<*>).onError(BaseRepository.buildError(code(), errorBody()?.string()))
                        }
                    }
                    Unit
                }
                // Emits the body list directly on the emitter rather than through emitSuccess.
                19 -> with(extra as FavouriteRepository) {
                    with((p1 as Response<*>)) {
                        // This cast runs before any status check, so the body must be a List or
                        // null. The non-null check in the success branch is what makes list!! hold
                        // there.
                        val list = body() as List<*>?
                        HomeSubCategoryDTO()
                        when {
                            isSuccessful && body() != null -> (target as SingleEmitter<Any>).onSuccess(list!!)
                            code() == 503 -> ResponseEmitters.EmitterHelper.emitError("503", (target as SingleEmitter<Any>))
                            else -> (target as SingleEmitter<*>).onError(BaseRepository.buildError(code(), errorBody()?.string()))
                        }
                    }
                    Unit
                }
                // Same mapping as case 18, applied for ForgotPasswordDialogRepository.
                20 -> with(extra as ForgotPasswordDialogRepository) {
                    with((p1 as Response<*>)) {
                        when {
                            isSuccessful && body() != null -> ResponseEmitters.EmitterHelper.emitSuccess(this, target as SingleEmitter<Any>)
                            code() == 503 -> ResponseEmitters.EmitterHelper.emitError("503", (target as SingleEmitter<Any>))
                            else -> (target as SingleEmitter<*>).onError(BaseRepository.buildError(code(), errorBody()?.string()))
                        }
                    }
                    Unit
                }
                // Same mapping as case 18, applied for ManageDeliveryAddressRepository.
                21 -> with(extra as ManageDeliveryAddressRepository) {
                    with((p1 as Response<*>)) {
                        when {
                            isSuccessful && body() != null -> ResponseEmitters.EmitterHelper.emitSuccess(this, target as SingleEmitter<Any>)
                            code() == 503 -> ResponseEmitters.EmitterHelper.emitError("503", (target as SingleEmitter<Any>))
                            else -> (target as SingleEmitter<*>).onError(BaseRepository.buildError(code(), errorBody()?.string()))
                        }
                    }
                    Unit
                }
                // Like case 16, success here needs only isSuccessful, so an empty body is still
                // passed to emitSuccess.
                22 -> with(extra as NotificationRepository) {
                    with((p1 as Response<*>)) {
                        body()
                        when {
                            isSuccessful -> ResponseEmitters.EmitterHelper.emitSuccess(this, target as SingleEmitter<Any>)
                            code() == 503 -> ResponseEmitters.EmitterHelper.emitError("503", (target as SingleEmitter<Any>))
                            else -> (target as SingleEmitter<*>).onError(BaseRepository.buildError(code(), errorBody()?.string()))
                        }
                    }
                    Unit
                }
                // Same mapping as case 18, applied for OrderHistoryFilterRepository.
                23 -> with(extra as OrderHistoryFilterRepository) {
                    with((p1 as Response<*>)) {
                        when {
                            isSuccessful && body() != null -> ResponseEmitters.EmitterHelper.emitSuccess(this, target as SingleEmitter<Any>)
                            code() == 503 -> ResponseEmitters.EmitterHelper.emitError("503", (target as SingleEmitter<Any>))
                            else -> (target as SingleEmitter<*>).onError(BaseRepository.buildError(code(), errorBody()?.string()))
                        }
                    }
                    Unit
                }
                // Same mapping as case 18, applied for SignUpRepository.
                24 -> with(extra as SignUpRepository) {
                    with((p1 as Response<*>)) {
                        when {
                            isSuccessful && body() != null -> ResponseEmitters.EmitterHelper.emitSuccess(this, target as SingleEmitter<Any>)
                            code() == 503 -> ResponseEmitters.EmitterHelper.emitError("503", (target as SingleEmitter<Any>))
                            else -> (target as SingleEmitter<*>).onError(BaseRepository.buildError(code(), errorBody()?.string()))
                        }
                    }
                    Unit
                }
                25 -> with(extra as SplashScreenRepository) {
                    with((p1 as Response<*>)) {
                        // The code is stored before the emitter fires, so anything run on emission
                        // reads this response's status.
                        com.app.foodmandu.util.constants.HttpConstants.lastResponseCode = code()
                        when {
                            isSuccessful && body() != null -> ResponseEmitters.EmitterHelper.emitSuccess(this, target as SingleEmitter<Any>)
                            code() == 503 -> ResponseEmitters.EmitterHelper.emitError("503", (target as SingleEmitter<Any>))
                            else -> (target as SingleEmitter<*>).onError(BaseRepository.buildError(code(), errorBody()?.string()))
                        }
                        com.app.foodmandu.util.constants.HttpConstants.lastResponseCode.toString()
                    }
                    Unit
                }
                // Same mapping as case 18, applied for VendorRatingRepository.
                26 -> with(extra as VendorRatingRepository) {
                    with((p1 as Response<*>)) {
                        when {
                            isSuccessful && body() != null -> ResponseEmitters.EmitterHelper.emitSuccess(this, target as SingleEmitter<Any>)
                            code() == 503 -> ResponseEmitters.EmitterHelper.emitError("503", (target as SingleEmitter<Any>))
                            else -> (target as SingleEmitter<*>).onError(BaseRepository.buildError(code(), errorBody()?.string()))
                        }
                    }
                    Unit
                }
                // A null location leaves the activity's latitude and longitude as they were, but
                // onFinish from extra runs in both cases.
                27 -> {
                    val location = p1 as Location?
                    if (location != null) {
                        (target as RestaurantDetailActivityK).latitude = location.latitude
                        (target as RestaurantDetailActivityK).longitude = location.longitude

                    }
                    (extra as RestaurantDetailsFinishCallback).onFinish()
                    Unit
                }
                // Same deferred pattern as case 8, on the restaurant detail presenter's
                // repository, with 7 passed to RepositoryRequest.
                28 -> {
                    val token = p1 as String
                    (target as RestaurantDetailPresenter).run {
                        SingleCreate(RepositoryRequest(interactor.repository, token, extra as String, compositeDisposable, 7))
                    }
                }
                else -> {
                    // Any caseId outside 0 to 28, negatives included, lands here and sends a
                    // DELETE update for the cart entry of the Food in extra.
                    val token = p1 as String
                    (target as CartCheckoutItemAdapter).run {
                        // The cart entry is looked up twice by foodId, once for its item id and
                        // once for its cart id. vendorId and the composite disposable come from
                        // the adapter.
                        editShoppingCartInteractor.shoppingCartRepository.updateCartItem(token, "DELETE", CartItem.getCartByProductId((extra as Food).foodId).shoppingCartItemId, vendorId, CartItem.getCartByProductId(extra.foodId).shoppingCartId, compositeDisposable)
                    }
                }

            }
}
