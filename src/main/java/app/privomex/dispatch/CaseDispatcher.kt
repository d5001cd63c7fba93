/*
 * Routes many unrelated app actions through one callable object. Each instance holds a target, a
 * payload and a case index, and every entry point ends in invoke. Invoke's when-branch for that
 * index casts target, payload and input to the types that branch expects. Most branches take a
 * token string as input and return a lazily started Single or a repository result tied to the
 * presenter's composite disposable, which suits RxJava operators such as flatMap through apply.
 * Other branches feed a Retrofit Response into a SingleEmitter held in target, or act on dialogs,
 * views and stored configuration and return Unit, which suits accept.
 */
package app.privomex.dispatch

import com.app.foodmandu.R
import app.appinfo.ActionDispatcher
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.callback.ViewSingleTask
import com.app.foodmandu.feature.bottomNav.home.HelpcrunchInitializerUtil
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.Signup
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.UpdateProfile
import com.app.foodmandu.model.checkout.CheckoutOrderRequest
import com.app.foodmandu.model.checkout.CheckoutValidate
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.response.EmptyMessageResponse
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating.VendorRatingViewHolder
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartPresenter
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogPresenter
import com.app.foodmandu.mvpArch.feature.signUp.SignUpPresenter
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouritePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityView
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfilePresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountPresenter
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.toSingle
import com.bumptech.glide.Glide
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.synevik.library.core.SyneVik
import consumers.ConsumerAdapter
import app.data.rx.ApiCallAction
import emitter.EmitterUtils
import app.host.callbacks.HostActivityCallback
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import app.reactive.StoreApiSource
import retrofit2.Response

/**
 * Function whose behaviour is selected by [caseIndex]; [target] and [payload]
 * are the values the chosen action works on.
 */
class CaseDispatcher(
    val target: Any?,
    val payload: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?>, io.reactivex.functions.Function<Any, SingleSource<Any?>>, Consumer<Any?> {

    /**
     * RxJava Function entry point. It only fits cases whose invoke result is a SingleSource. A
     * Unit result fails this cast with a ClassCastException, and a null result from a missing
     * interactor fails it too, because the target type is non-null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any) = invoke(t) as SingleSource<Any?>

    /**
     * Consumer entry point. It runs the chosen case for its side effects and drops whatever invoke
     * returns, so it suits the Unit-returning cases such as the dialog, chat, view-refresh and
     * emitter cases.
     */
    override fun accept(t: Any?) {
        invoke(t)
    }

    /**
     * Picks one branch by caseIndex. Any index outside 0 to 28, negative ones included, falls to
     * the else branch, which expects a CartCheckoutPresenter target and a CheckoutValidate
     * payload.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Shows the tapped rating image full screen
                val position = input as Int
                // The tapped position indexes straight into the holder's image list, so a position
                // outside the list throws before any dialog is built.
                val imageUrl = (target as VendorRatingViewHolder).imageUrls[position] as String
                val activity = payload as VendorRatingActivity
                // The translucent, title-less full-screen theme makes the image cover the whole
                // activity window.
                val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                // The content view must be set before the findViewById calls below, or they would
                // find nothing and the casts would fail.
                dialog.setContentView(R.layout.inflate_vendor_rating_image)
                val closeButton = dialog.findViewById<View>(R.id.btn_close) as Button
                val imageView = dialog.findViewById<View>(R.id.image) as ImageView
                // Glide is tied to the image view's own context, so the load follows that
                // context's lifecycle.
                Glide.with(imageView.context).load(imageUrl).into(imageView)
                closeButton.setOnClickListener(VendorRatingDismissClickListener(dialog, 0))
                dialog.show()
                Unit
            }
            1 -> {
                val token = input as String
                val presenter = target as ShoppingCartPresenter
                val interactor = presenter.interactor
                val disposable = presenter.compositeDisposable
                val shopId = payload as String
                // SingleCreate only runs the task when something subscribes, so building this
                // value starts no request. The presenter's composite disposable is handed in with
                // it.
                SingleCreate(ViewSingleTask(interactor.repository, token, shopId, disposable, 27))
            }
            2 -> {
                val token = input as String
                val presenter = target as ShoppingCartDialogPresenter
                val interactor = presenter.interactor
                val disposable = presenter.compositeDisposable
                // Unlike the SingleCreate cases, this returns whatever the repository call
                // returns, unwrapped.
                interactor.repository.addFavourite(token, payload as FavouriteItem, disposable)
            }
            3 -> {
                val token = input as String
                val presenter = target as ShoppingCartDialogPresenter
                val interactor = presenter.interactor
                val disposable = presenter.compositeDisposable
                interactor.repository.addToCart(token, payload as FoodCart, disposable)
            }
            4 -> {
                val token = input as String
                val presenter = target as SignUpPresenter
                val interactor = presenter.interactor
                val disposable = presenter.compositeDisposable
                val signup = payload as Signup
                SingleCreate(ViewSingleTask(interactor.repository, token, signup, disposable, 29))
            }
            5 -> {
                val token = input as String
                val presenter = target as OrderHistoryDetailPresenter
                val interactor = presenter.interactor
                val disposable = presenter.compositeDisposable
                val reOrder = payload as ReOrderDataClass
                SingleCreate(ViewSingleTask(interactor.orderRepository, token, reOrder, disposable, 6))
            }
            6 -> {
                // Here input is the chat credentials rather than a token, target is an optional
                // order and payload an optional context.
                val credentials = input as HelpCrunchCredentials
                // Order details for the chat; this map is not passed to the chat screen
                val chatData = HashMap<String, Any?>()
                val userId = credentials.userId
                val order = target as OrderHistory?
                if (order != null) {
                    chatData["vendor"] = order.vendorName
                    chatData["orderNumber"] = order.orderNumber
                    chatData["customerId"] = userId
                    chatData["deliveryDateTime"] = order.deliveryDateTime
                }
                val context = payload as Context?
                if (context != null) {
                    HelpcrunchInitializerUtil.initialize(context, credentials)
                }
                // With no context, the chat screen is still opened but gets null options, and
                // nothing was initialised above.
                SyneVik.showChatScreen(
                    if (context != null) HelpcrunchInitializerUtil.buildChatOptions(context) else null
                )
                Unit
            }
            7 -> {
                // The social login result is handed straight to the splash view together with the
                // SocialLogin payload; nothing is returned.
                val dto = input as LoginResponseDto
                (target as SplashScreenView).onSocialLoginResponse(dto, payload as SocialLogin)
                Unit
            }
            8 -> {
                val token = input as String
                val presenter = target as StoreMenuFavouritePresenter
                val interactor = presenter.interactor
                // The interactor can be null; the case then returns null instead of a source.
                if (interactor != null) {
                    val disposable = presenter.compositeDisposable
                    interactor.cartRepository.removeFavourite(token, payload as Int?, disposable)
                } else {
                    null
                }
            }
            9 -> {
                val token = input as String
                val presenter = target as StoreMenuFavouritePresenter
                val interactor = presenter.interactor
                if (interactor != null) {
                    val disposable = presenter.compositeDisposable
                    interactor.cartRepository.addToCart(token, payload as FoodCart, disposable)
                } else {
                    null
                }
            }
            10 -> {
                // A null productId gives a null id, which is still passed to refreshProduct.
                val productId = (payload as FoodCart).productId
                val id = productId?.toInt()
                (target as StoreMenuFavouriteView).refreshProduct(id)
                Unit
            }
            11 -> {
                val token = input as String
                val presenter = target as StoreMenuFavouritePresenter
                val interactor = presenter.interactor
                if (interactor != null) {
                    val disposable = presenter.compositeDisposable
                    val storeRepository = interactor.storeRepository
                    val storeId = payload as String
                    // Same lazy pattern as the other SingleCreate cases, but built on
                    // StoreApiSource with the store repository and the store id from payload.
                    SingleCreate(StoreApiSource(storeRepository, token, storeId, disposable, 0))
                } else {
                    null
                }
            }
            12 -> {
                val token = input as String
                val presenter = target as StoreMenuFavouritePresenter
                val interactor = presenter.interactor
                if (interactor != null) {
                    val disposable = presenter.compositeDisposable
                    interactor.addFavourite(token, payload as FavouriteItem, disposable)
                } else {
                    null
                }
            }
            13 -> {
                val response = input as Response<*>
                // For example, 200 with a body emits success. 200 with a null body falls to the
                // last branch. There, errorBody() is null because Retrofit only fills it for
                // failed responses, so buildError gets code 200 and null text.
                val successful = response.isSuccessful
                val emitter = target as SingleEmitter<Any>
                if (successful && response.body() != null) {
                    EmitterUtils.emitSuccess(response, emitter)
                } else if (response.code() == 503) {
                    // A 503 is reported as an error whose message is just the code, so callers can
                    // tell it apart from errors built by buildError.
                    EmitterUtils.emitError("503", emitter)
                } else {
                    val errorText = response.errorBody()?.string()
                    val code = response.code()
                    emitter.onError(BaseRepository.buildError(code, errorText))
                }
                Unit
            }
            14 -> {
                val response = input as Response<*>
                // Unlike case 13, success here needs only a successful code; the body may be null.
                val successResponse = response.body() as GeneralSuccessResponse?
                val successful = response.isSuccessful
                val emitter = target as SingleEmitter<Any>
                if (successful) {
                    EmitterUtils.emitSuccess(response, emitter)
                } else if (response.code() == 503) {
                    EmitterUtils.emitError("503", emitter)
                } else {
                    // For a failed code such as 404, the raw error body text and the code go to
                    // BaseRepository.buildError, and its result becomes the emitter's error.
                    val errorText = response.errorBody()?.string()
                    val code = response.code()
                    emitter.onError(BaseRepository.buildError(code, errorText))
                }
                Unit
            }
            15 -> {
                val emitter = target as SingleEmitter<Any>
                val response = input as Response<*>
                // Same split as case 13, but it emits the body itself, not through EmitterUtils,
                // and reading the error body inside the try is guarded.
                try {
                    if (response.isSuccessful && response.body() != null) {
                        emitter.onSuccess(response.body()!!)
                    } else if (response.code() == 503) {
                        emitter.onError(Throwable("503"))
                    } else {
                        val errorText = response.errorBody()?.string()
                        val code = response.code()
                        emitter.onError(BaseRepository.buildError(code, errorText))
                    }
                } catch (ex: IOException) {
                    // An IOException, for example from errorBody().string(), is turned into a new
                    // Throwable carrying only its localized message, so the original exception and
                    // its stack are not passed on.
                    val message = ex.localizedMessage
                    emitter.onError(Throwable(message))
                }
                Unit
            }
            16 -> {
                val response = input as Response<*>
                Log.d("checkResponse", response.toString())
                // A body whose string form equals "[]" in any case (an empty JSON array) is an
                // error, as is any other failed code but 503. A successful code with any other
                // body, a null one (printed as "null") included, succeeds with a fresh
                // EmptyMessageResponse.
                val emptyBody = response.body().toString().equals("[]", ignoreCase = true)
                val emitter = target as SingleEmitter<Any>
                // Precedence groups this as emptyBody or (failed and not 503). A 200 with body
                // "[]" therefore reaches buildError with code 200 and null error text. A 503 skips
                // this branch unless its body prints as "[]".
                if (emptyBody || !response.isSuccessful && response.code() != 503) {
                    val errorText = response.errorBody()?.string()
                    val code = response.code()
                    emitter.onError(BaseRepository.buildError(code, errorText))
                } else if (response.code() == 503) {
                    emitter.onError(Throwable("503"))
                    Log.d("check2", Throwable("503").toString())
                } else {
                    // Success carries a new EmptyMessageResponse rather than the response body.
                    emitter.onSuccess(EmptyMessageResponse())
                }
                Unit
            }
            17 -> {
                val token = input as String
                val presenter = target as StoreMenuPresenter
                val interactor = presenter.interactor
                if (interactor != null) {
                    val disposable = presenter.compositeDisposable
                    // This calls addFavourite on the interactor itself, not on its cart repository
                    // as case 21 does.
                    interactor.addFavourite(token, payload as FavouriteItem, disposable)
                } else {
                    null
                }
            }
            18 -> {
                val token = input as String
                val presenter = target as StoreMenuPresenter
                val interactor = presenter.interactor
                if (interactor != null) {
                    val disposable = presenter.compositeDisposable
                    // Same pattern as case 8, with the store menu presenter as the owner of the
                    // interactor and disposable.
                    interactor.cartRepository.removeFavourite(token, payload as Int?, disposable)
                } else {
                    null
                }
            }
            19 -> {
                val token = input as String
                val presenter = target as StoreMenuPresenter
                val interactor = presenter.interactor
                if (interactor != null) {
                    val disposable = presenter.compositeDisposable
                    interactor.cartRepository.addToCart(token, payload as FoodCart, disposable)
                } else {
                    null
                }
            }
            20 -> {
                val token = input as String
                val presenter = target as StoreSearchPresenter
                val interactor = presenter.interactor
                if (interactor != null) {
                    val disposable = presenter.compositeDisposable
                    // Cases 20 to 22 repeat the remove-favourite, add-favourite and add-to-cart
                    // pattern for the store search presenter. Each returns null when its
                    // interactor is missing.
                    interactor.cartRepository.removeFavourite(token, payload as Int?, disposable)
                } else {
                    null
                }
            }
            21 -> {
                val token = input as String
                val presenter = target as StoreSearchPresenter
                val interactor = presenter.interactor
                if (interactor != null) {
                    val disposable = presenter.compositeDisposable
                    interactor.cartRepository.addFavourite(token, payload as FavouriteItem, disposable)
                } else {
                    null
                }
            }
            22 -> {
                val token = input as String
                val presenter = target as StoreSearchPresenter
                val interactor = presenter.interactor
                if (interactor != null) {
                    val disposable = presenter.compositeDisposable
                    interactor.cartRepository.addToCart(token, payload as FoodCart, disposable)
                } else {
                    null
                }
            }
            23 -> {
                val response = input as AppInfoResponse?
                if (!Util.isAlive(target as HostActivity)) {
                    Unit
                } else {
                    if (response != null) {
                        // Replace the stored store configuration with the new one
                        StoreConfig.deleteAll()
                        val store = response.store
                        val presenter = payload as HostActivityPresenter
                        // Each field is read through a safe call, so a response without a store
                        // saves a configuration with all fields null.
                        StoreConfig(
                            store?.showStoreMenu,
                            store?.image,
                            store?.subTitle,
                            store?.outOfService,
                            store?.storeId,
                            store?.title,
                            store?.buttonText,
                            store?.vendorId
                        ).save()
                        // Host data is reloaded only while a view is attached to the presenter.
                        // Without one, the new configuration is still saved and the event below is
                        // still posted.
                        val view = presenter.viewRef?.get() as MvpView?
                        if (view != null) {
                            val hostView = view as HostActivityView
                            val single = presenter.interactor.loadHostData().toSingle()
                            // toSingle can yield null; no reload happens then.
                            if (single != null) {
                                val observer = ConsumerSingleObserver(
                                    ConsumerAdapter(HostActivityCallback(hostView, 1), 20),
                                    ConsumerAdapter(HostActivityCallback(hostView, 2), 21)
                                )
                                single.subscribe(observer)
                                // Adding the observer to the composite disposable lets clearing it
                                // dispose this subscription. A null composite leaves the
                                // subscription untracked.
                                presenter.compositeDisposable?.add(observer)
                            }
                        }
                        // The event is posted after the save, so listeners that read StoreConfig
                        // see the new values.
                        EventBus.getDefault().post(AppInfoEvent())
                    }
                    Unit
                }
            }
            24 -> {
                val token = input as String
                val presenter = target as UpdateProfilePresenter
                val interactor = presenter.interactor
                val disposable = presenter.compositeDisposable
                val profile = payload as UpdateProfile
                // Same lazy wrapping as the ViewSingleTask cases, but built on ApiCallAction with
                // the UpdateProfile payload.
                SingleCreate(ApiCallAction(interactor.repository, token, profile, disposable, 1))
            }
            25 -> {
                val token = input as String
                val presenter = target as DeleteAccountPresenter
                val interactor = presenter.interactor
                val disposable = presenter.compositeDisposable
                val request = payload as DeleteAccountRequest
                SingleCreate(ViewSingleTask(interactor.repository, token, request, disposable, 3))
            }
            26 -> {
                // Applies a voucher already in the list, otherwise asks the server to add it
                val voucherCode = input as String?
                val vouchers = target as List<VoucherListResponse>?
                val fragment = payload as CartCheckoutFragment
                // A null list is treated as empty. The match compares list codes with the typed
                // code in upper case, so "save10" matches a listed "SAVE10", yet applyVoucher
                // below receives "save10" unchanged.
                for (voucher in vouchers ?: ArrayList()) {
                    if (voucher.voucherCode == voucherCode?.uppercase()) {
                        fragment.voucherFound = true
                        break
                    }
                    fragment.voucherFound = false
                }
                if (fragment.voucherFound) {
                    fragment.applyVoucher(voucherCode)
                } else {
                    val request = AddVoucherRequest(voucherCode)
                    val presenter = fragment.presenter as CartCheckoutPresenter
                    // ifViewAttached runs the action only while the checkout view is attached. The
                    // request and the raw code are passed in for the server to add the voucher.
                    presenter.ifViewAttached(ActionDispatcher(presenter, 14, request, voucherCode))
                }
                // The keyboard is hidden in both branches, after the voucher is applied or the
                // request is queued. requireActivity throws if the fragment is detached.
                val activity = fragment.requireActivity()
                KeyboardUtils(activity).hideKeyboard(View(fragment.context))
                Unit
            }
            27 -> {
                val token = input as String
                val presenter = target as CartCheckoutPresenter
                val interactor = presenter.cartConfirmInteractor
                val disposable = presenter.compositeDisposable
                val request = payload as CheckoutOrderRequest
                // Checkout order placement follows the lazy SingleCreate pattern, with the
                // cart-confirm interactor's repository rather than the presenter's plain
                // interactor.
                SingleCreate(ViewSingleTask(interactor.repository, token, request, disposable, 15))
            }
            28 -> {
                val layoutResponse = input as HomePageLayoutResponse
                // The payload callback is wrapped in a lambda, so the task receives a fresh
                // function that forwards each result to it.
                val onHomePageData = payload as Function1<Any?, Unit>
                val activity = target as FragmentActivity
                // The layout response is handed to the task through execute, with the target
                // activity given to the task's constructor.
                CartCheckoutPresenter.HomeCategoryTask(activity) { data -> onHomePageData(data) }
                    .execute(layoutResponse)
                Unit
            }
            else -> {
                // This fallback case validates the checkout with the same lazy SingleCreate
                // pattern, using the presenter's interactor repository and the CheckoutValidate
                // payload.
                val token = input as String
                val presenter = target as CartCheckoutPresenter
                val interactor = presenter.interactor
                val disposable = presenter.compositeDisposable
                val validate = payload as CheckoutValidate
                SingleCreate(ViewSingleTask(interactor.repository, token, validate, disposable, 2))
            }
        }
    }
}
