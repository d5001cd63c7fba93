/*
 * Packs six jobs into one class: each constructor sets kind and stores its arguments in the same
 * seven generic fields, in its own slot order. Kinds 1, 2 and 5 are SingleOnSubscribe bodies that
 * call a repository API and hand the emitter to helper callbacks. Kinds 0, 3 and 4 are Mosby view
 * actions for sign-up validation, checkout and order history. subscribe and run cast the fields
 * back by the same mapping, so a slot changed in a constructor must change in the matching branch.
 */
package app.callbacks2

import app.callbacks.ActionDispatcher
import app.cart.CartSingleFunction
import app.cartitems.ConsumerBridge
import app.cartitems.ErrorConsumer
import app.checkout.CheckoutCallback
import app.orderhistory.HistoryCallback
import R.CheckoutErrorAction
import app.presenter.ResultHandler
import app.presenter.ViewCallback
import app.repository.ActionAdapter
import app.reactive.ErrorForwarder
import app.reactive.ResponseMapper
import app.reactive.StoreSearchResponseHandler
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.feature.shared.repository.RestaurantRepository
import com.app.foodmandu.feature.shared.repository.StoreSearchRepository
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.Signup
import com.app.foodmandu.model.restaurant.StoreDetailResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryPresenter
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryView
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryViewCallback
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.mvpArch.feature.signUp.SignUpPresenter
import com.app.foodmandu.mvpArch.feature.signUp.SignUpView
import com.app.foodmandu.util.FormValidation
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import android.content.Context
import com.google.gson.Gson
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap
import java.io.Serializable
import retrofit2.Response

/**
 * Bundles several view actions and repository requests in one class; [kind] selects which one runs.
 */
class SingleActionTask : MvpBasePresenter.ViewAction<MvpView>, SingleOnSubscribe<Any> {
    /**
     * Set only by the constructors: 0 sign-up, 1 store details, 2 store search, 3 checkout, 4
     * order history, 5 cart item delete.
     */
    @JvmField val kind: Int
    /**
     * None of these fields has a fixed meaning. For example, source is the store list for kind 1,
     * a repository for 2 and 5, a presenter for 3, the confirm password for 0 and the search query
     * for 4. The other fields vary the same way.
     */
    @JvmField val source: Any?
    @JvmField val key: String?
    @JvmField val value: String?
    @JvmField val extra: Any?
    @JvmField val details: Serializable?
    @JvmField val context: Any?
    @JvmField val disposable: Any?

    constructor(
        source: StoreSearchRepository,
        url: String?,
        term: String?,
        page: Int?,
        limit: Int?,
        id: Int?,
        disposable: CompositeDisposable?
    ) {
        kind = 2
        this.source = source
        key = url
        value = term
        this.extra = page
        details = limit
        context = id
        this.disposable = disposable
    }

    constructor(
        email: String?,
        password: String?,
        confirmPassword: String?,
        firstName: String?,
        lastName: String?,
        phoneNumber: String?,
        presenter: SignUpPresenter?
    ) {
        // Sign-up keeps every form string and puts the presenter in the disposable field rather
        // than a CompositeDisposable.
        kind = 0
        key = email
        value = password
        this.source = confirmPassword
        this.extra = firstName
        details = lastName
        context = phoneNumber
        this.disposable = presenter
    }

    constructor(
        source: ShoppingCartRepository,
        storeId: String?,
        orderType: Int?,
        itemId: String?,
        menuItemId: Int?,
        quantity: Int?,
        disposable: CompositeDisposable?
    ) {
        kind = 5
        this.source = source
        key = storeId
        this.extra = orderType
        value = itemId
        details = menuItemId
        context = quantity
        this.disposable = disposable
    }

    constructor(
        presenter: OrderHistoryPresenter,
        page: Int?,
        fromDate: String?,
        limit: Int?,
        toDate: String?,
        orderSearchQuery: String?,
        activeOrderType: OrderStatus?
    ) {
        // Order history keeps the presenter in extra and the OrderStatus in disposable.
        kind = 4
        this.extra = presenter
        details = page
        key = fromDate
        context = limit
        value = toDate
        this.source = orderSearchQuery
        disposable = activeOrderType
    }

    constructor(
        source: CartCheckoutPresenter,
        storeId: String?,
        paymentMethodId: Int?,
        userDetail: CartUserDetail?,
        context: Context?,
        remarks: String?,
        orderType: OrderType?
    ) {
        kind = 3
        this.source = source
        key = storeId
        this.extra = paymentMethodId
        this.details = userDetail
        this.context = context
        this.value = remarks
        this.disposable = orderType
    }

    constructor(
        source: ArrayList<*>?,
        repository: RestaurantRepository,
        storeId: String?,
        deliveryType: String?,
        lat: Double?,
        lon: Double?,
        disposable: CompositeDisposable?
    ) {
        // Only this kind stores a list in source; the repository sits in extra.
        kind = 1
        this.source = source
        this.extra = repository
        key = storeId
        value = deliveryType
        this.details = lat
        this.context = lon
        this.disposable = disposable
    }

    /**
     * Only kinds 1 and 2 have their own branches, and every other kind reaches the cart-delete
     * branch. That branch's casts succeed only for instances from the ShoppingCartRepository
     * constructor. In each branch the emitter is handed only to the callbacks, so nothing reaches
     * it unless an observer is subscribed.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            1 -> {
                // The list goes into the request as a JSON string.
                val serializedData = Gson().toJson(source as ArrayList<*>?)
                val repository = extra as RestaurantRepository
                val apiInterface = repository.apiInterface
                var response: Single<Response<StoreDetailResponse>>? = null
                // The authorization argument joins the token type and the access token with one
                // space.
                if (apiInterface != null) {
                    val deliveryType = value
                    // A non-numeric or null delivery type becomes null instead of throwing: "2"
                    // gives 2, "home" gives null.
                    val deliveryTypeId = deliveryType?.toIntOrNull()
                    val lat = details as Double?
                    val lon = context as Double?
                    response = apiInterface.getStoreDetails(Util.getTokenType() + " " + Util.getAccessToken(), key, deliveryTypeId, lat, lon, serializedData)
                }
                // If apiInterface was null, response stays null and is passed to applySchedulers
                // as it is. The subscribe step below runs only when a non-null Single comes back.
                val disposableSingle = response.applySchedulers()
                if (disposableSingle != null) {
                    // Both callbacks receive the emitter, which nothing else in this branch
                    // signals. The observer joins the caller's CompositeDisposable when one was
                    // given.
                    val successCallback = ActionAdapter(ResponseMapper(emitter, repository, 1), 4)
                    val errorCallback = ActionAdapter(ErrorForwarder(emitter, 15), 5)
                    val observer = ConsumerSingleObserver<Any>(successCallback, errorCallback)
                    disposableSingle.subscribe(observer)
                    (disposable as CompositeDisposable?)?.add(observer)
                }
            }

            2 -> {
                val repository = source as StoreSearchRepository
                val apiInterface = repository.apiInterface
                val searchData: Single<Response<List<StoreProductsItem>>>?
                if (apiInterface != null) {
                    val term = value
                    // The arguments are url, term, page, limit and id, each unchanged from the
                    // constructor.
                    val id = context as Int?
                    searchData = apiInterface.getSearchData(key, term, extra as Int?, details as Int?, id)
                } else {
                    searchData = null
                }
                val disposableSingle = searchData.applySchedulers()
                if (disposableSingle != null) {
                    // Follows the kind 1 pattern, with the StoreSearchRepository given to the
                    // success handler.
                    val successCallback = ActionAdapter(StoreSearchResponseHandler(emitter, repository, 0), 22)
                    val errorCallback = ActionAdapter(ErrorForwarder(emitter, 23), 23)
                    val observer = ConsumerSingleObserver<Any>(successCallback, errorCallback)
                    disposableSingle.subscribe(observer)
                    (disposable as CompositeDisposable?)?.add(observer)
                }
            }

            else -> {
                // Reached by kind 5 and by any kind not handled above.
                val repository = source as ShoppingCartRepository
                val apiInterface = repository.apiInterface
                val response: Single<Response<List<ShoppingCart>>>?
                if (apiInterface != null) {
                    val orderType = extra as Int?
                    val itemId = value
                    // Only the store id, order type and item id go into the delete request;
                    // menuItemId and quantity are held back for the success callback.
                    response = apiInterface.deleteCartItem(key, orderType, itemId)
                } else {
                    response = null
                }
                val disposableSingle = response.applySchedulers()
                if (disposableSingle != null) {
                    // Here menuItemId and quantity join the emitter and the repository.
                    val successCallback = ConsumerBridge(
                        CartSingleFunction(details as Int?, context as Int?, emitter, repository),
                        17
                    )
                    // Errors go through ErrorForwarder to the same emitter.
                    val errorCallback = ErrorConsumer(ErrorForwarder(emitter, 6), 0)
                    val observer = ConsumerSingleObserver<Any>(successCallback, errorCallback)
                    disposableSingle.subscribe(observer)
                    (disposable as CompositeDisposable?)?.add(observer)
                }
            }
        }
    }

    /**
     * Kinds 0 and 3 have their own branches. Any other kind takes the order-history branch, whose
     * casts fit only instances from the OrderHistoryPresenter constructor.
     */
    override fun run(view: MvpView) {
        when (kind) {
            0 -> {
                val signUpView = view as SignUpView
                val email = key
                val emailValidation = FormValidation.validateEmail(email)
                // Every field is checked even after an earlier failure, so all errors show at
                // once. checkStatus starts from the email result, and any later failure clears it.
                var checkStatus: Boolean
                // Comparing with false lets a null isValid count as valid.
                if (emailValidation.isValid == false) {
                    signUpView.showEmailError(emailValidation.message)
                    checkStatus = false
                } else {
                    checkStatus = true
                }

                val password = value
                val passwordValidation = FormValidation.validatePassword(password)
                if (passwordValidation.isValid == false) {
                    signUpView.showPasswordError(passwordValidation.message)
                    checkStatus = false
                }

                // The confirm password is checked against the password rules on its own, before
                // any match check.
                val confirmPassword = source as String
                val confirmPasswordValidation = FormValidation.validatePassword(confirmPassword)
                if (!confirmPasswordValidation.isValid!!) {
                    signUpView.showConfirmPasswordError(confirmPasswordValidation.message)
                    checkStatus = false
                }

                val firstName = extra as String
                if (firstName.isEmpty()) {
                    signUpView.showFirstNameError()
                    checkStatus = false
                }

                val lastName = details as String
                if (lastName.isEmpty()) {
                    signUpView.showLastNameError()
                    checkStatus = false
                }

                val phoneNumber = context as String
                // The phone number must be exactly ten characters. "98123" (five) fails, while any
                // ten-character string passes, since no digit check is made here.
                if (phoneNumber.isEmpty() || phoneNumber.length != 10) {
                    signUpView.showPhoneNumberError()
                    checkStatus = false
                }

                if (checkStatus) {
                    // The mismatch is checked only after all field checks pass, so it never shows
                    // alongside field errors and never produces a request.
                    if (password == confirmPassword) {
                        // The argument order differs from the constructor: the phone number comes
                        // before the names, and the last argument is the fixed string "Android".
                        val signUpRequest = Signup(
                            email,
                            password,
                            confirmPassword,
                            phoneNumber,
                            firstName,
                            lastName,
                            "Android"
                        )
                        val presenter = disposable as SignUpPresenter
                        // ifViewAttached runs the dispatcher only while a view is attached to the
                        // presenter; with no view, the request is not sent.
                        presenter.ifViewAttached(ActionDispatcher(presenter, signUpRequest, 3))
                    } else {
                        signUpView.showPasswordMismatch()
                    }
                }
            }

            3 -> {
                val checkoutView = view as CartCheckoutView
                val presenter = source as CartCheckoutPresenter
                // The presenter's createViewSingle is flat-mapped into the checkout request, which
                // is built from the store id, payment method and user detail.
                val create = presenter.createViewSingle()
                val paymentMethodId = extra as Int?
                val storeId = key
                val userDetail = details as CartUserDetail?
                val mapper = CheckoutCallback(
                    CartSingleFunction(presenter, storeId, paymentMethodId, userDetail, 4),
                    26
                )
                val disposableSingle = SingleFlatMap(create, mapper).applySchedulers()
                if (disposableSingle != null) {
                    // Remarks, order type and context are used only by the success handler, so
                    // they are read after the chain is built.
                    val remarks = value
                    val orderType = disposable as OrderType?
                    val appContext = context as Context?
                    val successCallback = CheckoutCallback(
                        ResultHandler(presenter, appContext, paymentMethodId, remarks, orderType, userDetail),
                        27
                    )
                    // The error action gets the view and context but none of the order data.
                    val errorCallback = CheckoutCallback(CheckoutErrorAction(checkoutView, appContext, 3), 28)
                    val observer = ConsumerSingleObserver<Any>(successCallback, errorCallback)
                    disposableSingle.subscribe(observer)
                    // The observer joins the presenter's CompositeDisposable only when that field
                    // is non-null.
                    presenter.compositeDisposable?.add(observer)
                }
            }

            else -> {
                val historyView = view as OrderHistoryView
                val presenter = extra as OrderHistoryPresenter
                val create = presenter.createViewSingle()
                // page goes both to the request handler and to the success callback.
                val page = details as Int?
                val limit = context as Int?
                val toDate = value
                val orderSearchQuery = source as String?
                val fromDate = key
                // ResultHandler receives the presenter, page, from date, limit, to date and search
                // query, in that order.
                val mapper = HistoryCallback(
                    ResultHandler(presenter, page, fromDate, limit, toDate, orderSearchQuery),
                    24
                )
                val disposableSingle = SingleFlatMap(create, mapper).applySchedulers()
                if (disposableSingle != null) {
                    // The active order status is used only by the success callback, together with
                    // page.
                    val activeOrderType = disposable as OrderStatus?
                    val successCallback = HistoryCallback(ViewCallback(historyView, page, activeOrderType), 25)
                    val errorCallback = HistoryCallback(OrderHistoryViewCallback(historyView, 2), 26)
                    val observer = ConsumerSingleObserver<Any>(successCallback, errorCallback)
                    disposableSingle.subscribe(observer)
                    // Follows the same disposal rule as the checkout branch.
                    presenter.compositeDisposable?.add(observer)
                }
            }
        }
    }
}
