/*
 * Dispatches presenter work by the integer `type`. `run` builds and starts one request chain per
 * view action. `subscribe` serves as the body of a created Single: it calls a repository API and
 * reports to its emitter. The four untyped fields change role per branch, so `target`, `arguments`
 * and `runnable` may hold a presenter, a context, a request, a string or a page number depending
 * on `type`. Most `run` branches take the presenter's token Single, flat-map it into the real
 * request, and subscribe a ConsumerSingleObserver whose success and error consumers update the
 * view or a callback. Each started observer is added to a CompositeDisposable, so clearing that
 * container disposes the pending chain.
 */
package app.appinfo

import com.app.foodmandu.R
import account.AccountAction
import address.AddressRxAdapter
import android.content.Context
import androidx.fragment.app.FragmentActivity
import appinfo.AppInfoRxAdapter
import cart.CartRxAdapter
import cart.CartViewHandler
import app.callbacks.CallbackDispatcher as CategoryCallback
import category.CategoryRxAdapter
import checkout.CheckoutErrorHandler
import checkout.CheckoutMessageHandler
import checkout.CheckoutQuantityFunction
import checkout.CheckoutRxAdapter
import checkout.HomePageFunction
import checkout.PairAction
import checkout.VoucherRxAdapter
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.homeCategories.CategoryListPresenter
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView
import com.app.foodmandu.feature.shared.repository.CategoryListRepository
import com.app.foodmandu.feature.shared.repository.DeleteAccountRepository
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.feature.shared.repository.OrderRepository
import com.app.foodmandu.model.AddAddressDTO
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.LogActionDto
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.database.HelpCrunchDbManager
import com.app.foodmandu.mvpArch.feature.account.AccountPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapView
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapViewHandler
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliveryToAddressView
import com.app.foodmandu.mvpArch.feature.login.LoginPresenter
import com.app.foodmandu.mvpArch.feature.login.LoginView
import com.app.foodmandu.mvpArch.feature.manageDeliveryAddress.ManageDeliveryAddressPresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationPresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationView
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationPresenter
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationRxAdapter
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationView
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationViewHandler
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenView
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailDispatcher as StoreDetailAction
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRxAdapter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.ViewActionFunction as StoreDetailPairAction
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityView
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchView
import com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch.UniversalSearchViewHandler
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingPresenter
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingView
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultPresenter
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultView
import com.app.foodmandu.util.FormValidation
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.safeSingle
import com.app.foodmandu.util.extensions.toRequestBody
import app.data.rx.RxLambdaAdapter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import delivery.DeliveryAddressFunction
import emitters.DeleteFormHandler
import emitters.EmitterErrorHandler
import emitters.LogActionHandler
import emitters.OrderResponseHandler
import emitters.SearchObjectSource
import emitters.StoreRxAdapter
import synevik.SyneVikAction
import app.host.callbacks.HostActivityCallback as HostViewHandler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap
import location.LocationRxAdapter
import login.LoginViewHandler
import notification.NotificationRxAdapter
import rating.RatingViewHandler
import repository.RepositoryRxAdapter
import app.privomex.dispatch.CaseDispatcher as ResultAction
import retrofit2.Response
import search.SearchRxAdapter
import search.SearchViewHandler
import app.data.rx.RequestDispatcher as SocialLoginSource
import splash.SplashErrorHandler
import app.splash.SplashTokenFunction as SplashPresenterFunction
import splash.SplashRxAdapter
import storemenu.StoreMenuErrorHandler
import storemenu.StoreMenuResultHandler
import tasks.IndexedAction
import tasks.TaskRxAdapter
import tasks.ViewErrorHandler
import app.callback.ViewSingleTask
import app.appinfo.ResponseDispatcher as PresenterTask
import voucher.VoucherViewHandler

/**
 * Presenter view actions and single sources, selected by [type].
 */
class ActionDispatcher(
    val target: Any?,
    val type: Int,
    val arguments: Any?,
    val runnable: Any?,
) : MvpBasePresenter.ViewAction<MvpView>, SingleOnSubscribe<Any?> {

    /**
     * Mosby calls this with the attached view. Each branch casts `view`, `target`, `arguments` and
     * `runnable` to the types it expects, so a wrong combination for a type throws a
     * ClassCastException, and a non-null cast on null throws as well. Any type not matched below,
     * including 4 through 7 which `subscribe` handles, runs the notification branch at the end.
     */
    override fun run(view: MvpView) {
        when (type) {
            0 -> {
                // Both coordinates stay null unless a saved location exists, so with no saved
                // location the category request is built from null latitude and longitude.
                val latitude: String?
                val longitude: String?
                if (LocationPreference.savedLocation != null) {
                    latitude = LocationPreference.latitude
                    longitude = LocationPreference.longitude
                } else {
                    latitude = null
                    longitude = null
                }
                // This is a non-null cast: `target` must be a CategoryListPresenter, or the action
                // throws before any request starts.
                val presenter = target as CategoryListPresenter
                // The token Single runs first. SingleFlatMap calls the adapter-wrapped mapper with
                // the emitted token and subscribes to the Single it returns. A token error goes
                // straight to the error consumer without calling the mapper.
                val create = presenter.getToken()
                val function = CategoryCallback(presenter, latitude, longitude)
                // Nothing is subscribed or tracked when `safeSingle` yields null; the branch then
                // ends silently.
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, CategoryRxAdapter(function, 10)))
                if (single != null) {
                    val activity = arguments as FragmentActivity?
                    val onSuccess = CategoryRxAdapter(PresenterTask(presenter, 0, activity, runnable), 11)
                    // The error consumer is built from `runnable` alone, while the success task
                    // receives the presenter, the activity and the same `runnable`.
                    val onError = CategoryRxAdapter(CategoryCallback(runnable, 2), 7)
                    // ConsumerSingleObserver calls exactly one of its two consumers, once, for the
                    // chain's outcome, and is itself a Disposable, which is what lets it be added
                    // to the presenter's container.
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    // Subscribing starts the token request at once. The observer is added to the
                    // disposables afterwards. When `presenter.disposables` is null, the `?.` skips
                    // the add and the chain runs without being tied to the presenter.
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // This branch has no token step. The source is a SingleCreate around a SyneVikAction
            // over a freshly created database manager, and its result is handed to a ResultAction
            // together with the order and the context.
            1 -> {
                val detailView = view as OrderHistoryDetailView
                val presenter = target as OrderHistoryDetailPresenter
                // A new manager is created on each run, so no manager instance is shared between
                // calls of this action.
                val manager = HelpCrunchDbManager()
                val single = safeSingle(SingleCreate<Any?>(SyneVikAction(manager, 7)))
                // `observer` stays null when no Single is produced, and the check below uses that
                // to skip tracking.
                val observer: ConsumerSingleObserver<Any?>?
                if (single != null) {
                    // Both the order and the context may be null here; they are passed through to
                    // the success consumer as they are.
                    val orderHistory = arguments as OrderHistory?
                    val context = runnable as Context?
                    val onSuccess = TaskRxAdapter(ResultAction(orderHistory, context, 6), 21)
                    // Errors are routed to the detail view, which is cast from `view` above rather
                    // than taken from the presenter.
                    val onError = TaskRxAdapter(ViewErrorHandler(detailView, 11), 22)
                    observer = ConsumerSingleObserver(onSuccess, onError)
                    single.subscribe(observer)
                } else {
                    observer = null
                }
                if (observer != null) {
                    presenter.disposables?.add(observer)
                }
            }
            // This branch has the same token-then-request shape as type 0. The success task gets a
            // BaseMvpActivity, and the error consumer gets the HomeCategoriesListener cast from
            // `runnable`.
            2 -> {
                val presenter = target as SplashScreenPresenter
                val create = presenter.getToken()
                val function = SplashPresenterFunction(presenter, 1)
                // SplashPresenterFunction, built from the presenter, is the mapper that turns the
                // token into the request Single.
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, SplashRxAdapter(function, 1)))
                if (single != null) {
                    val activity = arguments as BaseMvpActivity?
                    val listener = runnable as HomeCategoriesHttpService.HomeCategoriesListener?
                    val onSuccess = SplashRxAdapter(PresenterTask(presenter, 3, activity, listener), 2)
                    val onError = SplashRxAdapter(CategoryCallback(listener, 8), 3)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // This branch performs a social login with no token step. The request Single is
            // created from the login request, the interactor's repository and the presenter's
            // disposables.
            3 -> {
                val splashView = view as SplashScreenView
                val presenter = target as SplashScreenPresenter
                // The `!!` throws when the presenter has no interactor. Type 25, in contrast,
                // skips the request in that case.
                val interactor = presenter.interactor!!
                val disposables = presenter.disposables
                val request = arguments as SocialLoginRequest?
                val repository = interactor.repository
                // With no repository, `create` is null and the branch ends without subscribing.
                val create = if (repository != null) {
                    // The presenter's disposables are passed into the source itself and are also
                    // used to track the outer observer below.
                    SingleCreate<Any?>(SocialLoginSource(request, 1, repository, disposables))
                } else {
                    null
                }
                val single = safeSingle(create)
                if (single != null) {
                    // `runnable` holds the SocialLogin here; it goes only to the success consumer,
                    // together with the splash view.
                    val socialLogin = runnable as SocialLogin?
                    val onSuccess = SplashRxAdapter(ResultAction(splashView, socialLogin, 7), 4)
                    val onError = TaskRxAdapter(SplashErrorHandler(splashView, 0), 24)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // This branch sends a cart-based store menu request. The FoodCart from `arguments`
            // goes to the flat-mapped request, and the number from `runnable` goes only to the
            // success handler.
            8 -> {
                val menuView = view as StoreMenuView
                val presenter = target as StoreMenuPresenter
                val create = presenter.getToken()
                val foodCart = arguments as FoodCart?
                val function = ResultAction(presenter, foodCart, 19)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, StoreRxAdapter(function, 11)))
                if (single != null) {
                    val number = runnable as Int?
                    val onSuccess = StoreRxAdapter(StoreMenuResultHandler(menuView, number, 1), 12)
                    val onError = StoreRxAdapter(StoreMenuErrorHandler(menuView, 5), 13)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // This branch runs a store search, but only while the view reports itself attached;
            // otherwise the action does nothing at all.
            9 -> {
                val searchView = view as StoreSearchView
                if (searchView.isViewAttached()) {
                    // Results are cleared before the token request starts, so the old list is gone
                    // even if the new request later fails or yields no Single.
                    searchView.clearResults()
                    val presenter = target as StoreSearchPresenter
                    val create = presenter.getToken()
                    // `runnable` is the page and `arguments` is the query, which is the reverse of
                    // the order in which the task receives them below.
                    val page = runnable as Int?
                    val query = arguments as String?
                    val function = PresenterTask(presenter, 4, query, page)
                    val single = safeSingle(SingleFlatMap<Any?, Any?>(create, StoreRxAdapter(function, 25)))
                    if (single != null) {
                        // Success and error both go to SearchViewHandler on the same view, told
                        // apart only by the integer passed to each.
                        val onSuccess = StoreRxAdapter(SearchViewHandler(searchView, 4), 26)
                        val onError = StoreRxAdapter(SearchViewHandler(searchView, 5), 27)
                        val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                        single.subscribe(observer)
                        presenter.disposables?.add(observer)
                    }
                }
            }
            // In this account flow, AccountAction built from the presenter maps the token to the
            // request, and AccountAction built from `runnable` and the presenter handles errors.
            10 -> {
                val presenter = target as AccountPresenter
                val create = presenter.getToken()
                val function = AccountAction(presenter)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, SearchRxAdapter(function, 17)))
                if (single != null) {
                    val activity = arguments as FragmentActivity?
                    val onSuccess = SearchRxAdapter(PresenterTask(presenter, 5, activity, runnable), 18)
                    val onError = SearchRxAdapter(AccountAction(runnable, presenter), 15)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // Roles differ from the other branches here: `target` is the Context, `arguments` is
            // the presenter and `runnable` is the search string.
            11 -> {
                val hostView = view as HostActivityView
                // The Context may be null; it is given both to the network check and to the search
                // source.
                val context = target as Context?
                if (Util.isNetworkAvailable(context) && hostView.isViewAttached()) {
                    // The presenter is cast only after the network and attachment checks pass, so
                    // with no network a wrong `arguments` value is never touched.
                    val presenter = arguments as HostActivityPresenter
                    // There is no token step here, and without an API on the repository no request
                    // is made.
                    val create = if (presenter.repository.api != null) {
                        SingleCreate<Any?>(SearchObjectSource(context, runnable as String?))
                    } else {
                        null
                    }
                    if (create != null) {
                        val single = safeSingle(create)
                        if (single != null) {
                            val onSuccess = SearchRxAdapter(HostViewHandler(hostView, 3), 22)
                            val onError = SearchRxAdapter(HostViewHandler(hostView, 4), 23)
                            val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                            single.subscribe(observer)
                            presenter.disposables?.add(observer)
                        }
                    }
                }
            }
            // This branch shares its presenter type with types 13 and 14 but shows no loading
            // state. Its success consumer combines the activity with `runnable`, and its error
            // consumer uses `runnable` alone.
            12 -> {
                val presenter = target as CartCheckoutPresenter
                val create = presenter.getToken()
                // HomePageFunction, built from the presenter, is the mapper invoked with the
                // token.
                val function = HomePageFunction(presenter, 0)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, CheckoutRxAdapter(function, 14)))
                if (single != null) {
                    val activity = arguments as FragmentActivity?
                    val onSuccess = CheckoutRxAdapter(ResultAction(activity, runnable, 28), 15)
                    val onError = CheckoutRxAdapter(CategoryCallback(runnable, 15), 16)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // This branch changes an item quantity at checkout. The view enters its loading state
            // before it is known whether a request will start.
            13 -> {
                val checkoutView = view as CartCheckoutView
                checkoutView.showLoading()
                val presenter = target as CartCheckoutPresenter
                val create = presenter.getToken()
                // The quantity may be null; it is passed with the presenter into the mapper
                // function unchanged.
                val quantity = arguments as Int?
                val function = CheckoutQuantityFunction(presenter, quantity, 0)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, CheckoutRxAdapter(function, 23)))
                if (single != null) {
                    val message = runnable as String?
                    val onSuccess = CheckoutRxAdapter(CheckoutMessageHandler(checkoutView, message, 1), 24)
                    val onError = CheckoutRxAdapter(CheckoutErrorHandler(checkoutView, 15), 25)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // This branch applies a voucher, following the same loading-then-request pattern as
            // type 13. The AddVoucherRequest from `arguments` is paired with the presenter as the
            // mapper.
            14 -> {
                val checkoutView = view as CartCheckoutView
                checkoutView.showLoading()
                val presenter = target as CartCheckoutPresenter
                val create = presenter.getToken()
                val request = arguments as AddVoucherRequest?
                val function = PairAction(presenter, request, 1)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, VoucherRxAdapter(function, 2)))
                if (single != null) {
                    // As in type 13, `runnable` is a message string shown through the success
                    // handler, and the request itself never sees it.
                    val message = runnable as String?
                    val onSuccess = VoucherRxAdapter(CheckoutMessageHandler(checkoutView, message, 2), 3)
                    val onError = VoucherRxAdapter(CheckoutErrorHandler(checkoutView, 18), 4)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // The vendor id and note come from `arguments` and `runnable`; the task uses them to
            // build the cart request after the token arrives.
            15 -> {
                val cartView = view as CartFragmentView
                val presenter = target as CartFragmentPresenter
                val create = presenter.getToken()
                val vendorId = arguments as Int?
                val note = runnable as String?
                val function = PresenterTask(presenter, 7, vendorId, note)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, CartRxAdapter(function, 0)))
                if (single != null) {
                    // Both outcomes go to CartViewHandler on the cart view, distinguished only by
                    // the integer passed in.
                    val onSuccess = CartRxAdapter(CartViewHandler(cartView, 5), 1)
                    val onError = CartRxAdapter(CartViewHandler(cartView, 6), 2)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // In this rating branch, `target` is the activity, `arguments` is the presenter and
            // `runnable` is the rating data.
            16 -> {
                val ratingView = view as VendorRatingView
                // The keyboard is hidden first, before the token request, using the nullable
                // activity cast from `target`.
                Util.hideKeyboard(target as VendorRatingActivity?)
                val presenter = arguments as VendorRatingPresenter
                val create = presenter.getToken()
                val ratingData = runnable as String?
                val function = PairAction(presenter, ratingData, 11)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, CartRxAdapter(function, 12)))
                if (single != null) {
                    val onSuccess = CartRxAdapter(RatingViewHandler(ratingView, 0), 13)
                    val onError = CartRxAdapter(RatingViewHandler(ratingView, 1), 14)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // This branch loads a voucher list page. Loading is shown first, and the page and size
            // are passed to the task in that order.
            17 -> {
                val voucherView = view as VoucherVaultView
                voucherView.showLoading()
                val presenter = target as VoucherVaultPresenter
                val create = presenter.getToken()
                // `arguments` is the page and `runnable` is the size; swapping the two fields at
                // the call site would swap them in the request.
                val page = arguments as Int?
                val size = runnable as Int?
                val function = PresenterTask(presenter, 8, page, size)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, CartRxAdapter(function, 22)))
                if (single != null) {
                    val onSuccess = CartRxAdapter(VoucherViewHandler(voucherView, 2), 23)
                    val onError = CartRxAdapter(VoucherViewHandler(voucherView, 3), 24)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // Roles here: `target` is the address, `arguments` is the presenter and `runnable` is
            // the fragment. The address cast is non-null, so a null address throws.
            18 -> {
                val addressView = view as CartDeliveryToAddressView
                val address = target as UserAddress
                // Every UserAddress field is copied into the DTO by position. The argument order
                // must follow AddAddressDTO's parameter order, because swapping two fields of the
                // same type, such as `phone1` and `phone2`, would still compile.
                val dto = AddAddressDTO(
                    address.addressId,
                    address.userId,
                    address.firstName,
                    address.lastName,
                    address.fullName,
                    address.email,
                    address.organization,
                    address.address1,
                    address.address2,
                    address.phone1,
                    address.phone2,
                    address.locationLat,
                    address.locationLng,
                    address.addressTitle,
                    address.isDefault
                )
                val presenter = arguments as CartDeliveryToAddressPresenter
                val create = presenter.getToken()
                // The DTO, not the UserAddress, is what the mapper sends once the token is
                // available.
                val function = PairAction(presenter, dto, 15)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, AddressRxAdapter(function, 1)))
                if (single != null) {
                    val fragment = runnable as CartDeliverToFragment?
                    val onSuccess = AddressRxAdapter(PairAction(fragment, addressView, 16), 2)
                    val onError = AddressRxAdapter(CategoryCallback(addressView, 21), 3)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // This branch requests directions, with origin from `arguments` and destination from
            // `runnable`, after showing the loading state.
            20 -> {
                val mapView = view as DirectionMapView
                mapView.showLoading()
                val presenter = target as DirectionMapPresenter
                val create = presenter.getToken()
                val origin = arguments as String?
                val destination = runnable as String?
                val function = PresenterTask(presenter, 9, origin, destination)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, LocationRxAdapter(function, 13)))
                if (single != null) {
                    val onSuccess = LocationRxAdapter(DirectionMapViewHandler(mapView, 0), 8)
                    val onError = LocationRxAdapter(DirectionMapViewHandler(mapView, 1), 9)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // Latitude and longitude arrive as strings from `arguments` and `runnable` and are
            // passed to the task in that order, after the token.
            21 -> {
                val locationView = view as PreferredLocationView
                val presenter = target as PreferredLocationPresenter
                val create = presenter.getToken()
                val latitude = arguments as String?
                val longitude = runnable as String?
                val function = PresenterTask(presenter, 11, latitude, longitude)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, PreferredLocationRxAdapter(function, 0)))
                if (single != null) {
                    // Both outcomes go to PreferredLocationViewHandler on the same view, told
                    // apart by the integer passed in.
                    val onSuccess = PreferredLocationRxAdapter(PreferredLocationViewHandler(locationView, 0), 1)
                    val onError = PreferredLocationRxAdapter(PreferredLocationViewHandler(locationView, 1), 2)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // This branch makes a token request whose mapper takes only the presenter. The
            // activity from `arguments` and the `runnable` are given only to the result consumers.
            22 -> {
                val presenter = target as PreferredLocationPresenter
                val create = presenter.getToken()
                val function = CategoryCallback(presenter, 29)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, PreferredLocationRxAdapter(function, 3)))
                if (single != null) {
                    val activity = arguments as PreferredLocationActivity?
                    val onSuccess = LocationRxAdapter(PairAction(activity, runnable, 24), 28)
                    // The error consumer is built from `runnable` alone, as in types 0 and 12.
                    val onError = LocationRxAdapter(CategoryCallback(runnable, 28), 29)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // This branch has the same shape as type 9 but without the attachment check or
            // clearing. The page is passed to the request task and to both handlers, which lets
            // them treat pages differently.
            23 -> {
                val searchView = view as UniversalSearchView
                val presenter = target as UniversalSearchPresenter
                val create = presenter.getToken()
                // `runnable` is the page and `arguments` is the query, just as in type 9.
                val page = runnable as Int?
                val query = arguments as String?
                val function = PresenterTask(presenter, 13, query, page)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, StoreDetailRxAdapter(function, 10)))
                if (single != null) {
                    val onSuccess = StoreDetailRxAdapter(UniversalSearchViewHandler(searchView, page, 0), 11)
                    val onError = StoreDetailRxAdapter(UniversalSearchViewHandler(searchView, page, 1), 12)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // This branch performs a social login from the login screen. Unlike type 3, a missing
            // interactor or repository leaves `create` null instead of throwing, so the request is
            // skipped; loading has already been shown either way.
            25 -> {
                val loginView = view as LoginView
                loginView.showLoading()
                val presenter = target as LoginPresenter
                val interactor = presenter.interactor
                var create: SingleCreate<Any?>? = null
                if (interactor != null) {
                    val disposables = presenter.disposables
                    val request = arguments as SocialLoginRequest?
                    val repository = interactor.repository
                    if (repository != null) {
                        // The login request, the repository and the presenter's disposables go
                        // into the source, the same as in type 3.
                        create = SingleCreate(SocialLoginSource(request, 1, repository, disposables))
                    }
                }
                val single = safeSingle(create)
                if (single != null) {
                    // The SocialLogin from `runnable` reaches only the success consumer, paired
                    // with the login view.
                    val socialLogin = runnable as SocialLogin?
                    val onSuccess = RxLambdaAdapter(StoreDetailPairAction(loginView, socialLogin, 7), 13)
                    val onError = RxLambdaAdapter(LoginViewHandler(loginView, 4), 14)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // This branch validates before any request. Both fields are checked so both errors can
            // show at once, and the login task starts only if both pass. Example: an invalid
            // username with password "" shows two errors and starts nothing. A valid username with
            // password "x" passes both checks and queues the login.
            26 -> {
                val loginView = view as LoginView
                // `target` and `arguments` are cast as non-null Strings, so a null username or
                // password throws before any error is shown.
                val username = target as String
                // `validate` returns the username result. Only an explicit false counts as
                // invalid.
                val validation = FormValidation.validate(username)
                var isValid = true
                if (validation.isValid == false) {
                    loginView.showUsernameError(validation.message)
                    isValid = false
                }
                // The password check reuses the shared validation state.
                FormValidation.validation = FormValidation.Validation()
                val password = arguments as String
                // Only the empty string fails this check; a whitespace-only password passes.
                if (password.length == 0) {
                    FormValidation.validation.isValid = false
                    FormValidation.validation.message = R.string.login_password_required
                } else {
                    FormValidation.validation.isValid = true
                }
                // This value is read back from the shared object right after it is written, so it
                // holds this call's password result rather than the username's.
                val passwordValidation = FormValidation.validation
                if (passwordValidation.isValid == false) {
                    loginView.showPasswordError(passwordValidation.message)
                    isValid = false
                }
                // `isValid` is cleared by either failed check, so one bad field is enough to block
                // the login.
                if (isValid) {
                    // `runnable` holds the LoginPresenter in this branch.
                    val presenter = runnable as LoginPresenter
                    val disposables = presenter.disposables
                    // The login is queued through `ifViewAttached`, which Mosby runs only while a
                    // view is attached. The task carries the presenter, the credentials and the
                    // presenter's disposables.
                    presenter.ifViewAttached(ViewSingleTask(presenter as Any, username, password as Any, disposables, 13))
                }
            }
            // This branch loads delivery addresses, with DeliveryAddressFunction built from the
            // presenter as the mapper after the token.
            27 -> {
                val presenter = target as ManageDeliveryAddressPresenter
                val create = presenter.getToken()
                val function = DeliveryAddressFunction(presenter, 0)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, RxLambdaAdapter(function, 23)))
                if (single != null) {
                    val activity = arguments as FragmentActivity?
                    val onSuccess = RxLambdaAdapter(StoreDetailPairAction(activity, runnable, 9), 24)
                    val onError = RxLambdaAdapter(StoreDetailAction(runnable, 10), 25)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            else -> {
                // This notification page request is reached by every type not matched above. The
                // page from `arguments` and the size from `runnable` go to the task in that order.
                val notificationView = view as NotificationView
                val presenter = target as NotificationPresenter
                val create = presenter.getToken()
                val page = arguments as Int?
                val size = runnable as Int?
                val function = PresenterTask(presenter, 15, page, size)
                val single = safeSingle(SingleFlatMap<Any?, Any?>(create, NotificationRxAdapter(function, 4)))
                if (single != null) {
                    // The page is also given to both result handlers along with the view.
                    val onSuccess = NotificationRxAdapter(StoreDetailAction(page, notificationView), 5)
                    val onError = NotificationRxAdapter(StoreDetailPairAction(page, notificationView, 10), 6)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
        }
    }

    /**
     * This is the body of a Single created around this dispatcher. Each branch calls one
     * repository API and forwards its outcome to `emitter` through the consumers. Types 4 to 7 are
     * matched here; any other type requests app info.
     */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        when (type) {
            4 -> {
                // `target` is the repository and `arguments` is the single String passed to the
                // API. Its observer is tracked in the CompositeDisposable held in `runnable`.
                val repository = target as CategoryListRepository
                val api = repository.api
                // When the repository has no API, `?.` leaves nothing to wrap, and no call or
                // subscription happens in this branch.
                val single = safeSingle(api?.getHomePageLayout(arguments as String?))
                if (single != null) {
                    // The success consumer gets both the emitter and the repository, so it can use
                    // the repository before emitting.
                    val onSuccess = RepositoryRxAdapter(ResultAction(emitter, repository, 13), 8)
                    val onError = RepositoryRxAdapter(EmitterErrorHandler(emitter, 1), 9)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    (runnable as CompositeDisposable?)?.add(observer)
                }
            }
            // This branch fetches the delete-account form, following the same pattern as type 4,
            // with `runnable` again as the optional CompositeDisposable.
            5 -> {
                val repository = target as DeleteAccountRepository
                val api = repository.api
                val single = safeSingle(api?.getDeleteForm(arguments as String?))
                if (single != null) {
                    // DeleteFormHandler receives the emitter and the repository and consumes the
                    // API's success value.
                    val onSuccess = RepositoryRxAdapter(DeleteFormHandler(emitter, repository, 1), 14)
                    val onError = RepositoryRxAdapter(EmitterErrorHandler(emitter, 4), 15)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    (runnable as CompositeDisposable?)?.add(observer)
                }
            }
            // This branch logs a click action: `runnable` is a LogAction converted to a request
            // body, and `arguments` is passed as the first API argument.
            6 -> {
                val repository = target as HomeRepository
                val api = repository.api
                val response: Single<Response<LogActionDto>>?
                if (api != null) {
                    // This is a non-null cast, so a missing LogAction throws, but only when an API
                    // exists.
                    val body = (runnable as LogAction).toRequestBody()
                    response = api.logClickAction(arguments as String?, body)
                } else {
                    response = null
                }
                val single = safeSingle(response)
                if (single != null) {
                    val onSuccess = RepositoryRxAdapter(LogActionHandler(emitter, repository, 0), 16)
                    // The error consumer here is built from IndexedAction and SyneVikAction and is
                    // not given the emitter.
                    val onError = SyneVikAction(IndexedAction(2), 4)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    // The observer is tracked in the repository's own disposables rather than in
                    // `runnable`, since `runnable` holds the LogAction in this branch.
                    repository.disposables?.add(observer)
                }
            }
            // This branch cancels a recurring order using a CancelOrderRequest from `arguments`,
            // converted to a request body.
            7 -> {
                val repository = target as OrderRepository
                val api = repository.api
                var observer: ConsumerSingleObserver<Any?>? = null
                // The cast and body conversion run only when an API exists; in that case a null
                // `arguments` throws.
                val single = safeSingle(
                    if (api != null) api.cancelRecurringOrder((arguments as CancelOrderRequest).toRequestBody()) else null
                )
                if (single != null) {
                    val onSuccess = RepositoryRxAdapter(OrderResponseHandler(emitter, repository, 0), 26)
                    val onError = RepositoryRxAdapter(EmitterErrorHandler(emitter, 10), 27)
                    // The observer is assigned only inside this block, so it remains null whenever
                    // no Single was produced.
                    observer = ConsumerSingleObserver(onSuccess, onError)
                    single.subscribe(observer)
                }
                // Only a created observer is tracked, as in type 1 of run.
                if (observer != null) {
                    (runnable as CompositeDisposable?)?.add(observer)
                }
            }
            else -> {
                // Every type not matched above requests app info, with `arguments` as the API's
                // String argument.
                val repository = target as AppInfoRepository
                val api = repository.api
                val single = safeSingle(api?.getAppInfo(arguments as String?))
                if (single != null) {
                    // On success, the emitter and repository are handed to StoreDetailPairAction.
                    // Errors reach the emitter through EmitterErrorHandler.
                    val onSuccess = AppInfoRxAdapter(StoreDetailPairAction(emitter, repository, 17), 8)
                    val onError = AppInfoRxAdapter(EmitterErrorHandler(emitter, 29), 9)
                    val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
                    single.subscribe(observer)
                    (runnable as CompositeDisposable?)?.add(observer)
                }
            }
        }
    }
}
