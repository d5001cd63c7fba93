/*
 * Turns one numbered request into an RxJava call for a Mosby MVP screen, and also handles marker
 * clicks on a map. The constructor fixes which presenter (`owner`), which argument (`payload`) and
 * which branch (`kind`) are used; `run` then receives the attached view. Most branches take the
 * same route: optionally show a loading indicator, chain `baseSingle()` into a `flatMap` step
 * built from the presenter, the payload and a case number, apply `withSchedulers()`, subscribe a
 * success and an error consumer bound to the view, and put the subscription into the presenter's
 * `compositeDisposable`. Kinds 4 and 25 swap the roles of `owner` and `payload`, and kind 6 calls
 * the interactor directly.
 */
package app.callbacks

import app.callback.ResultMapperFunction
import app.callback.ViewResultCallback
import app.callbacks2.SignUpResultCallback
import R.AppInfoHandler
import R.CartViewCallback
import R.PresenterFunction
import app.changepassword.ChangePasswordViewCallback
import app.deleteaccount.DeleteAccountViewCallback
import app.privomex.dispatch.CaseDispatcher
import app.editcart.EditCartViewCallback
import app.favourite.ResultConsumer
import app.forwarders.CartViewCallbackBinding
import app.host.callbacks.HostActivityCallback
import app.splash.ActionHandler
import app.storemenu.ViewMapperBinding
import app.storesearch.SearchViewCallback
import app.updateprofile.UpdateProfileViewCallback
import app.vouchervault.EventCallback
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogCallback
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailView
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Signup
import com.app.foodmandu.model.UpdateProfile
import com.app.foodmandu.model.changePassword.ChangePasswordRequest
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutView
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentView
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordPresenter
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordView
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogPresenter
import com.app.foodmandu.mvpArch.feature.editShoppingCartDialog.EditShoppingCartDialogView
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartPresenter
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartView
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogPresenter
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogView
import com.app.foodmandu.mvpArch.feature.signUp.SignUpPresenter
import com.app.foodmandu.mvpArch.feature.signUp.SignUpView
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenPresenter
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouritePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuView
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityPresenter
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivityView
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfilePresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileView
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountPresenter
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountView
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultPresenter
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultView
import com.app.foodmandu.util.extensions.toRequestBody
import com.app.foodmandu.util.extensions.withSchedulers
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

import kotlin.jvm.internal.Ref

/**
 * Holds the three constructor values for one dispatch. Through `ViewAction`, `kind` picks a branch
 * of `run`, and `owner` and `payload` are cast to whatever that branch expects. Through
 * `OnMarkerClickListener`, `owner` must be a `Ref.BooleanRef` and `payload` a `MapActivity`, and
 * `kind` is not read. One instance should be built for only one of these two uses, because the
 * casts differ.
 */
class ActionDispatcher(@JvmField val owner: Any?, @JvmField val payload: Any?, @JvmField val kind: Int) :
    MvpBasePresenter.ViewAction<MvpView>,
    GoogleMap.OnMarkerClickListener {
    /**
     * Every branch uses non-null casts on `view` and on its presenter. A view or presenter of the
     * wrong type, or a null presenter, throws before any request starts. Payload casts are mostly
     * nullable, so a null payload passes through to the `flatMap` step, but a non-null payload of
     * the wrong class still throws.
     */
    override fun run(view: MvpView) {
        // kind selects which presenter request is started for the attached view
        when (kind) {
            // Kind 0 shows no loading indicator. It passes a nullable string with case 1 and
            // reports to `ViewCallback` modes 0 and 1.
            0 -> {
                val shoppingCartView = view as ShoppingCartView
                val shoppingCartPresenter = owner as ShoppingCartPresenter
                // `withSchedulers()` is followed by `?.`, so if it yields null nothing is
                // subscribed. If `compositeDisposable` is null, the subscription runs but is not
                // tracked, so disposing the presenter's composite will not cancel it.
                shoppingCartPresenter
                    .baseSingle().flatMap(CaseDispatcher(shoppingCartPresenter, payload as String?, 1))
                    .withSchedulers()
                    ?.subscribe(ViewCallback(shoppingCartView, 0), ViewCallback(shoppingCartView, 1))
                    ?.let { shoppingCartPresenter.compositeDisposable?.add(it) }
            }

            // Kinds 1 and 2 both target the shopping cart dialog. Kind 1 sends a `FavouriteItem`
            // with case 2 and answers through callback modes 2 and 3. Kind 2 sends a `FoodCart`
            // with case 3 and answers through modes 0 and 1.
            1 -> {
                val shoppingCartDialogView = view as ShoppingCartDialogView
                // The indicator is raised before the request is built, so it is already showing
                // when any result arrives on the scheduler chosen by `withSchedulers()`.
                shoppingCartDialogView.showLoading()
                val presenter = owner as ShoppingCartDialogPresenter
                presenter.baseSingle().flatMap(CaseDispatcher(presenter, payload as FavouriteItem?, 2))
                    .withSchedulers()
                    ?.subscribe(ShoppingCartDialogCallback(shoppingCartDialogView, 2), ShoppingCartDialogCallback(shoppingCartDialogView, 3))
                    ?.let { presenter.compositeDisposable?.add(it) }
            }

            2 -> {
                val shoppingCartDialogView = view as ShoppingCartDialogView
                shoppingCartDialogView.showLoading()
                val presenter = owner as ShoppingCartDialogPresenter
                presenter.baseSingle().flatMap(CaseDispatcher(presenter, payload as FoodCart?, 3))
                    .withSchedulers()
                    ?.subscribe(ShoppingCartDialogCallback(shoppingCartDialogView, 0), ShoppingCartDialogCallback(shoppingCartDialogView, 1))
                    ?.let { presenter.compositeDisposable?.add(it) }
            }

            // Kind 3 submits a `Signup` with case 4. `SignUpResultCallback` mode 0 takes success
            // and mode 1 takes failure.
            3 -> {
                val signUpView = view as SignUpView
                signUpView.showLoading()
                val presenter = owner as SignUpPresenter
                presenter.baseSingle().flatMap(CaseDispatcher(presenter, payload as Signup?, 4))
                    .withSchedulers()
                    ?.subscribe(SignUpResultCallback(signUpView, 0), SignUpResultCallback(signUpView, 1))
                    ?.let { presenter.compositeDisposable?.add(it) }
            }

            // In kind 4 the roles are reversed: `owner` is the list of foods and `payload` is the
            // order history detail presenter. This branch does not go through `baseSingle()`.
            4 -> {
                val orderHistoryDetailView = view as OrderHistoryDetailView
                @Suppress("UNCHECKED_CAST")
                val list = owner as List<Food>
                // One `checkProductDelivery` request starts per food, and each has its own
                // disposable. An empty list starts nothing. A list of three foods starts three
                // independent requests whose results may arrive in any order.
                for (item in list) {
                    // The payload cast sits inside the loop. With an empty list it is never
                    // evaluated, so a payload of the wrong type fails only when there is at least
                    // one item.
                    val orderHistoryDetailPresenter = payload as OrderHistoryDetailPresenter
                    orderHistoryDetailPresenter.interactor
                        .checkProductDelivery(item.productDeliveryTargetId)
                        .withSchedulers()
                        ?.subscribe(CallbackDispatcher(item, 6), ResultMapperFunction(0))
                        ?.let { orderHistoryDetailPresenter.compositeDisposable?.add(it) }
                }
            }

            // Kind 5 sends a `ReOrderDataClass` with case 5. `ViewResultCallback` modes 3 and 4
            // take success and failure.
            5 -> {
                val orderHistoryDetailView = view as OrderHistoryDetailView
                orderHistoryDetailView.showLoading()
                val orderHistoryDetailPresenter = owner as OrderHistoryDetailPresenter
                orderHistoryDetailPresenter.baseSingle().flatMap(CaseDispatcher(orderHistoryDetailPresenter, payload as ReOrderDataClass?, 5))
                    .withSchedulers()
                    ?.subscribe(ViewResultCallback(orderHistoryDetailView, 3), ViewResultCallback(orderHistoryDetailView, 4))
                    ?.let { orderHistoryDetailPresenter.compositeDisposable?.add(it) }
            }

            // Kind 6 is what the secondary constructor produces. It asks the splash interactor for
            // a new token instead of chaining from `baseSingle()`.
            6 -> {
                val splashScreenView = view as SplashScreenView
                // The grant type depends only on the payload string. `"abc"` keeps
                // `"refresh_token"`, while null or `""` switches to `"password"`.
                var grantType = "refresh_token"
                if (payload == null || (payload as String?).isNullOrEmpty()) {
                    grantType = "password"
                }
                val splashScreenPresenter = owner as SplashScreenPresenter
                // The same composite is passed into `callNewToken` and also receives this
                // subscription. The payload string is forwarded unchanged, including when it is
                // null.
                splashScreenPresenter.interactor.callNewToken(grantType, splashScreenPresenter.compositeDisposable, payload as String?)
                    .withSchedulers()
                    ?.subscribe(ActionHandler(splashScreenView, 1), ActionHandler(splashScreenView, 2))
                    ?.let { splashScreenPresenter.compositeDisposable?.add(it) }
            }

            // Kind 7 on the favourites screen uses `showProgress` rather than `showLoading`. It
            // sends a nullable string with case 11 and reports through `ResultConsumer` modes 7
            // and 8.
            7 -> {
                val favouriteView = view as StoreMenuFavouriteView
                favouriteView.showProgress()
                val favouritePresenter = owner as StoreMenuFavouritePresenter
                favouritePresenter.baseSingle().flatMap(CaseDispatcher(favouritePresenter, payload as String?, 11))
                    .withSchedulers()
                    ?.subscribe(ResultConsumer(favouriteView, 7), ResultConsumer(favouriteView, 8))
                    ?.let { favouritePresenter.compositeDisposable?.add(it) }
            }

            // Kind 8 shows no progress indicator first. It sends a `FavouriteItem` with case 12
            // and reports through modes 0 and 1.
            8 -> {
                val favouriteView = view as StoreMenuFavouriteView
                val favouritePresenter = owner as StoreMenuFavouritePresenter
                favouritePresenter.baseSingle().flatMap(CaseDispatcher(favouritePresenter, payload as FavouriteItem?, 12))
                    .withSchedulers()
                    ?.subscribe(ResultConsumer(favouriteView, 0), ResultConsumer(favouriteView, 1))
                    ?.let { favouritePresenter.compositeDisposable?.add(it) }
            }

            // Kind 9 keeps the cart in `fc` because it is used twice: once in the `flatMap` step
            // with case 9, and again in the success consumer, a `CaseDispatcher` bound to the view
            // with case 10. Errors go to `ResultConsumer` mode 6.
            9 -> {
                val favouriteView = view as StoreMenuFavouriteView
                val favouritePresenter = owner as StoreMenuFavouritePresenter
                val fc = payload as FoodCart?
                favouritePresenter.baseSingle().flatMap(CaseDispatcher(favouritePresenter, fc, 9))
                    .withSchedulers()
                    ?.subscribe(CaseDispatcher(favouriteView, fc, 10), ResultConsumer(favouriteView, 6))
                    ?.let { favouritePresenter.compositeDisposable?.add(it) }
            }

            // Kind 10 sends a nullable `Int` with case 8 and reports through modes 2 and 3,
            // without showing progress.
            10 -> {
                val favouriteView = view as StoreMenuFavouriteView
                val favouritePresenter = owner as StoreMenuFavouritePresenter
                favouritePresenter.baseSingle().flatMap(CaseDispatcher(favouritePresenter, payload as Int?, 8))
                    .withSchedulers()
                    ?.subscribe(ResultConsumer(favouriteView, 2), ResultConsumer(favouriteView, 3))
                    ?.let { favouritePresenter.compositeDisposable?.add(it) }
            }

            // Kind 11 on the store menu shows progress, sends a nullable `Int` with case 18, and
            // reports through `ViewMapperBinding` modes 3 and 4.
            11 -> {
                val storeMenuView = view as StoreMenuView
                storeMenuView.showProgress()
                val storeMenuPresenter = owner as StoreMenuPresenter
                storeMenuPresenter.baseSingle().flatMap(CaseDispatcher(storeMenuPresenter, payload as Int?, 18))
                    .withSchedulers()
                    ?.subscribe(ViewMapperBinding(storeMenuView, 3), ViewMapperBinding(storeMenuView, 4))
                    ?.let { storeMenuPresenter.compositeDisposable?.add(it) }
            }

            // Kind 12 sends a `FavouriteItem` with case 17 and reports through modes 0 and 1,
            // without showing progress.
            12 -> {
                val storeMenuView = view as StoreMenuView
                val storeMenuPresenter = owner as StoreMenuPresenter
                storeMenuPresenter.baseSingle().flatMap(CaseDispatcher(storeMenuPresenter, payload as FavouriteItem?, 17))
                    .withSchedulers()
                    ?.subscribe(ViewMapperBinding(storeMenuView, 0), ViewMapperBinding(storeMenuView, 1))
                    ?.let { storeMenuPresenter.compositeDisposable?.add(it) }
            }

            // Kinds 13 to 15 serve store search. Kind 13 shows progress, sends a `FavouriteItem`
            // with case 21, and reports through `SearchViewCallback` modes 2 and 3.
            13 -> {
                val storeSearchView = view as StoreSearchView
                storeSearchView.showProgress()
                val storeSearchPresenter = owner as StoreSearchPresenter
                storeSearchPresenter.baseSingle().flatMap(CaseDispatcher(storeSearchPresenter, payload as FavouriteItem?, 21))
                    .withSchedulers()
                    ?.subscribe(SearchViewCallback(storeSearchView, 2), SearchViewCallback(storeSearchView, 3))
                    ?.let { storeSearchPresenter.compositeDisposable?.add(it) }
            }

            // Kind 14 sends a `FoodCart` with case 22 and reports through modes 8 and 9, without
            // showing progress.
            14 -> {
                val storeSearchView = view as StoreSearchView
                val storeSearchPresenter = owner as StoreSearchPresenter
                storeSearchPresenter.baseSingle().flatMap(CaseDispatcher(storeSearchPresenter, payload as FoodCart?, 22))
                    .withSchedulers()
                    ?.subscribe(SearchViewCallback(storeSearchView, 8), SearchViewCallback(storeSearchView, 9))
                    ?.let { storeSearchPresenter.compositeDisposable?.add(it) }
            }

            // Kind 15 shows progress, sends a nullable `Int` with case 20, and reports through
            // modes 0 and 1.
            15 -> {
                val storeSearchView = view as StoreSearchView
                storeSearchView.showProgress()
                val storeSearchPresenter = owner as StoreSearchPresenter
                storeSearchPresenter.baseSingle().flatMap(CaseDispatcher(storeSearchPresenter, payload as Int?, 20))
                    .withSchedulers()
                    ?.subscribe(SearchViewCallback(storeSearchView, 0), SearchViewCallback(storeSearchView, 1))
                    ?.let { storeSearchPresenter.compositeDisposable?.add(it) }
            }

            // In kind 16 the `flatMap` step is built from the presenter alone with case 10. The
            // `HostActivity` payload goes only into the success consumer, together with the
            // presenter, under case 23. Errors go to `HostActivityCallback` mode 0.
            16 -> {
                val hostActivityView = view as HostActivityView
                hostActivityView.showLoading()
                val hostActivityPresenter = owner as HostActivityPresenter
                hostActivityPresenter.baseSingle().flatMap(CallbackDispatcher(hostActivityPresenter, 10))
                    .withSchedulers()
                    ?.subscribe(CaseDispatcher(payload as HostActivity?, hostActivityPresenter, 23), HostActivityCallback(hostActivityView, 0))
                    ?.let { hostActivityPresenter.compositeDisposable?.add(it) }
            }

            // Kind 17 sends an `UpdateProfile` with case 24. `UpdateProfileViewCallback` modes 0
            // and 1 take success and failure.
            17 -> {
                val updateProfileView = view as UpdateProfileView
                updateProfileView.showLoading()
                val updateProfilePresenter = owner as UpdateProfilePresenter
                updateProfilePresenter.baseSingle().flatMap(CaseDispatcher(updateProfilePresenter, payload as UpdateProfile?, 24))
                    .withSchedulers()
                    ?.subscribe(UpdateProfileViewCallback(updateProfileView, 0), UpdateProfileViewCallback(updateProfileView, 1))
                    ?.let { updateProfilePresenter.compositeDisposable?.add(it) }
            }

            // Kind 18 sends a `DeleteAccountRequest` with case 25. Success goes to
            // `DeleteAccountViewCallback` mode 3 and failure to mode 0.
            18 -> {
                val deleteAccountView = view as DeleteAccountView
                deleteAccountView.showLoading()
                val deleteAccountPresenter = owner as DeleteAccountPresenter
                deleteAccountPresenter.baseSingle().flatMap(CaseDispatcher(deleteAccountPresenter, payload as DeleteAccountRequest?, 25))
                    .withSchedulers()
                    ?.subscribe(DeleteAccountViewCallback(deleteAccountView, 3), DeleteAccountViewCallback(deleteAccountView, 0))
                    ?.let { deleteAccountPresenter.compositeDisposable?.add(it) }
            }

            // Kind 19 on checkout is the only branch that builds its `flatMap` step with
            // `PresenterFunction`. It sends a nullable `Int` with case 1, and results go to
            // `CartViewCallback` modes 2 and 6.
            19 -> {
                val cartCheckoutView = view as CartCheckoutView
                cartCheckoutView.showLoading()
                val cartCheckoutPresenter = owner as CartCheckoutPresenter
                cartCheckoutPresenter.baseSingle().flatMap(PresenterFunction(cartCheckoutPresenter, payload as Int?, 1))
                    .withSchedulers()
                    ?.subscribe(CartViewCallback(cartCheckoutView, 2), CartViewCallback(cartCheckoutView, 6))
                    ?.let { cartCheckoutPresenter.compositeDisposable?.add(it) }
            }

            // Kind 20 shows no loading indicator. It sends a `FoodCart` with case 3 and reports
            // through modes 22 and 23.
            20 -> {
                val cartCheckoutView = view as CartCheckoutView
                val cartCheckoutPresenter = owner as CartCheckoutPresenter
                cartCheckoutPresenter.baseSingle().flatMap(AppInfoHandler(cartCheckoutPresenter, payload as FoodCart?, 3))
                    .withSchedulers()
                    ?.subscribe(CartViewCallback(cartCheckoutView, 22), CartViewCallback(cartCheckoutView, 23))
                    ?.let { cartCheckoutPresenter.compositeDisposable?.add(it) }
            }

            // Kind 21 shows loading, sends a `FavouriteItem` with case 4, and reports success to
            // mode 24 and errors to mode 0.
            21 -> {
                val cartCheckoutView = view as CartCheckoutView
                cartCheckoutView.showLoading()
                val cartCheckoutPresenter = owner as CartCheckoutPresenter
                cartCheckoutPresenter.baseSingle().flatMap(AppInfoHandler(cartCheckoutPresenter, payload as FavouriteItem?, 4))
                    .withSchedulers()
                    ?.subscribe(CartViewCallback(cartCheckoutView, 24), CartViewCallback(cartCheckoutView, 0))
                    ?.let { cartCheckoutPresenter.compositeDisposable?.add(it) }
            }

            // Kind 22 follows the same pattern as kind 9. The cart goes into the `flatMap` step
            // with case 9 and also into an `AppInfoHandler` success consumer bound to the cart
            // view with case 10. Errors go to `CartViewCallbackBinding` mode 10.
            22 -> {
                val cartFragmentView = view as CartFragmentView
                cartFragmentView.showLoading()
                val cartFragmentPresenter = owner as CartFragmentPresenter
                val fc = payload as FoodCart?
                cartFragmentPresenter.baseSingle().flatMap(AppInfoHandler(cartFragmentPresenter, fc, 9))
                    .withSchedulers()
                    ?.subscribe(AppInfoHandler(cartFragmentView, fc, 10), CartViewCallbackBinding(cartFragmentView, 10))
                    ?.let { cartFragmentPresenter.compositeDisposable?.add(it) }
            }

            // Kind 23 sends a `FavouriteItem` with case 8 and reports through
            // `CartViewCallbackBinding` modes 8 and 9.
            23 -> {
                val cartFragmentView = view as CartFragmentView
                cartFragmentView.showLoading()
                val cartFragmentPresenter = owner as CartFragmentPresenter
                cartFragmentPresenter.baseSingle().flatMap(AppInfoHandler(cartFragmentPresenter, payload as FavouriteItem?, 8))
                    .withSchedulers()
                    ?.subscribe(CartViewCallbackBinding(cartFragmentView, 8), CartViewCallbackBinding(cartFragmentView, 9))
                    ?.let { cartFragmentPresenter.compositeDisposable?.add(it) }
            }

            // Kind 24 sends a nullable `Int` with case 5 and reports through modes 0 and 1.
            24 -> {
                val cartFragmentView = view as CartFragmentView
                cartFragmentView.showLoading()
                val cartFragmentPresenter = owner as CartFragmentPresenter
                cartFragmentPresenter.baseSingle().flatMap(AppInfoHandler(cartFragmentPresenter, payload as Int?, 5))
                    .withSchedulers()
                    ?.subscribe(CartViewCallbackBinding(cartFragmentView, 0), CartViewCallbackBinding(cartFragmentView, 1))
                    ?.let { cartFragmentPresenter.compositeDisposable?.add(it) }
            }

            // In kind 25 the roles are reversed: `owner` is the nullable voucher request and
            // `payload` is the presenter.
            25 -> {
                val voucherVaultView = view as VoucherVaultView
                voucherVaultView.showLoading()
                val gson = Gson()
                val addVoucherRequest = owner as AddVoucherRequest?
                gson.toJson(addVoucherRequest?.toRequestBody())
                // This cast is non-null, so a null `payload` throws here, after the loading
                // indicator is already showing.
                val voucherVaultPresenter = payload as VoucherVaultPresenter
                // The request goes into the `flatMap` step with case 13. `EventCallback` modes 0
                // and 1 take success and failure.
                voucherVaultPresenter.baseSingle().flatMap(AppInfoHandler(voucherVaultPresenter, addVoucherRequest, 13))
                    .withSchedulers()
                    ?.subscribe(EventCallback(voucherVaultView, 0), EventCallback(voucherVaultView, 1))
                    ?.let { voucherVaultPresenter.compositeDisposable?.add(it) }
            }

            // Kind 26 sends a `ChangePasswordRequest` with case 14. `ChangePasswordViewCallback`
            // modes 0 and 1 take success and failure.
            26 -> {
                val changePasswordView = view as ChangePasswordView
                changePasswordView.showLoading()
                val changePasswordPresenter = owner as ChangePasswordPresenter
                changePasswordPresenter.baseSingle().flatMap(AppInfoHandler(changePasswordPresenter, payload as ChangePasswordRequest?, 14))
                    .withSchedulers()
                    ?.subscribe(ChangePasswordViewCallback(changePasswordView, 0), ChangePasswordViewCallback(changePasswordView, 1))
                    ?.let { changePasswordPresenter.compositeDisposable?.add(it) }
            }

            // Kind 28 targets the edit-cart dialog with a `FavouriteItem` and case 18. Kind 27 has
            // no branch of its own and falls through to `else`.
            28 -> {
                val editShoppingCartDialogView = view as EditShoppingCartDialogView
                editShoppingCartDialogView.showLoading()
                val editShoppingCartDialogPresenter = owner as EditShoppingCartDialogPresenter
                editShoppingCartDialogPresenter.baseSingle().flatMap(AppInfoHandler(editShoppingCartDialogPresenter, payload as FavouriteItem?, 18))
                    .withSchedulers()
                    ?.subscribe(EditCartViewCallback(editShoppingCartDialogView, 4), EditCartViewCallback(editShoppingCartDialogView, 5))
                    ?.let { editShoppingCartDialogPresenter.compositeDisposable?.add(it) }
            }

            else -> {
                // Every kind without its own branch ends up here, including 27, negative numbers
                // and anything above 28. It is always treated as an edit-cart request with a
                // `FoodCart` and case 17, so a mismatched view fails on the cast.
                val editShoppingCartDialogView = view as EditShoppingCartDialogView
                editShoppingCartDialogView.showLoading()
                val editShoppingCartDialogPresenter = owner as EditShoppingCartDialogPresenter
                editShoppingCartDialogPresenter.baseSingle()
                    .flatMap(AppInfoHandler(editShoppingCartDialogPresenter, payload as FoodCart?, 17))
                    .withSchedulers()
                    ?.subscribe(EditCartViewCallback(editShoppingCartDialogView, 2), EditCartViewCallback(editShoppingCartDialogView, 3))
                    ?.let { editShoppingCartDialogPresenter.compositeDisposable?.add(it) }
            }

        }
    }

    // flips the shared flag and notifies the activity's current marker
    override fun onMarkerClick(marker: Marker): Boolean {
        // The flag lives in a `Ref.BooleanRef` rather than in this object. Any other holder of the
        // same ref sees each change.
        val toggleState = owner as Ref.BooleanRef
        // Both branches perform the same marker action; only the stored flag differs. Starting
        // from false, successive clicks leave it true, then false, then true.
        if (!toggleState.element) {
            val activeMarker =
                (payload as MapActivity).selectedMarker
            if (activeMarker != null) {
                activeMarker.showInfoWindow()
            }
            toggleState.element = true
        } else {
            val activeMarker =
                (payload as MapActivity).selectedMarker
            if (activeMarker != null) {
                activeMarker.showInfoWindow()
            }
            toggleState.element = false
        }
        // Returning true tells Google Maps the click is consumed, so its default reaction of
        // centring the camera and opening the clicked marker's own info window does not run.
        return true
    }

    /**
     * Reorders its arguments into the primary constructor: the presenter becomes `owner`, the
     * status string becomes `payload`, and `kind` is fixed at 6. That makes `run` take the
     * token-refresh branch.
     */
    constructor(splashScreenStatus: String?, view: SplashScreenPresenter) : this(view, splashScreenStatus, 6)
}
