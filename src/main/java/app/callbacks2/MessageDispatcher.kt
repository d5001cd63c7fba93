/*
 * Routes each Message to one screen action picked by the kind code fixed when the dispatcher is
 * built; target is cast to the type that kind expects, so a mismatched pair fails with a
 * ClassCastException. Most kinds close, pop or back out of a screen. Kind 2 wipes the signed-in
 * session and stored location, then starts a guest login. Kind 5 removes a cart through its
 * presenter when the message says "Yes", and kind 11 steers match-list and access-token requests
 * by message.what. Only kind 10 returns true, so for the other kinds that return, the Handler's
 * own handleMessage also runs.
 */
package app.callbacks2

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Message

import androidx.fragment.app.FragmentManager

import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.cart.myBasket.CartSqlite
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.feature.http.MatchListCallback
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailPresenter
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.mvpArch.database.SavedAddressDbManager
import com.app.foodmandu.mvpArch.feature.account.AccountFragment
import com.app.foodmandu.mvpArch.feature.account.ChatLogoutCallback
import com.app.foodmandu.mvpArch.feature.account.LogoutHideProgressAction
import com.app.foodmandu.mvpArch.feature.account.AccountPresenter
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragmentPresenter
import com.app.foodmandu.mvpArch.feature.changePassword.ChangePasswordFragment
import com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress.CartDeliverToFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.signUp.SignUpFragment
import com.app.foodmandu.mvpArch.feature.updateProfile.UpdateProfileFragment
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.mvpArch.feature.voucherVault.VoucherVaultActivity
import com.app.foodmandu.mvpArch.feature.webView.WebViewFragment
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.network.FoodManduRestClientGetV1Callback
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import com.synevik.library.core.SyneVik

import app.appinfo.ActionDispatcher
import app.network.dispatch.DelayedTask
import org.greenrobot.eventbus.EventBus

/**
 * Kinds 0 to 12 each expect a specific target type, and any other kind treats target as a
 * RestaurantDetailActivityK and finishes it.
 */
class MessageDispatcher(val target: Any, val kind: Int) : Handler.Callback {

    /**
     * name and context are not used; this overload always fixes kind 1.
     */
    constructor(target: OrderHistoryDetailPresenter, name: String, context: Context) : this(target, 1)

    override fun handleMessage(message: Message): Boolean {
        // Only kind 5 fills this, with the parsed restaurant id; it stays null when the fragment
        // has no restaurantId.
        var valueOf: Int? = null
        when (this.kind) {
            0 -> {
                val target = this.target as SignUpFragment
                // A detached fragment has no activity, so the safe call yields null and nothing is
                // popped.
                val supportFragmentManager: FragmentManager? = target.activity?.supportFragmentManager
                if (supportFragmentManager != null) {
                    supportFragmentManager.popBackStack()
                }
            }
            1 -> {
                val orderHistoryDetailPresenter = this.target as OrderHistoryDetailPresenter
                // always fails with a NullPointerException
                throw NullPointerException()
            }
            // Logout: clear session and location state, drop local addresses and server carts,
            // announce the change, start a guest login, then update the account view.
            2 -> {
                LocationPreference.isLocationSelected = false
                Util.clearUserSession()
                val accountFragment = this.target as AccountFragment
                val fragmentContext: Context = accountFragment.requireContext()
                // Mode 0 is Context.MODE_PRIVATE; the keys written below go to the "application"
                // preferences file.
                val sharedPreferences: SharedPreferences = fragmentContext.getSharedPreferences("application", 0)
                val edit: SharedPreferences.Editor = sharedPreferences.edit()
                edit.putInt("ADDRESS_ID_POSITION", 0)
                edit.putInt("ADDRESS_ID", 0)
                // apply() writes in the background, so the zeroed address id and position may not
                // be on disk yet when later steps run.
                edit.apply()
                // Resets the in-memory location to no address, coordinates "0" and
                // current-location mode, so the next address choice starts from scratch.
                LocationPreference.location = null
                LocationPreference.addressPosition = -1
                LocationPreference.latitude = "0"
                LocationPreference.longitude = "0"
                LocationPreference.address = null
                LocationPreference.useCurrentLocation = true
                LocationPreference.deliveryLatitude = "0"
                LocationPreference.deliveryLongitude = "0"
                LocationPreference.isLocationSelected = false
                Prefs.putString("prefs_user_current_address", null)
                Prefs.putString("prefs_user_last_address", null)
                // Removes every locally saved address and every server-backed cart from local
                // storage.
                SavedAddressDbManager.clearAll()
                CartSqlite.dropServerCarts()
                // Any subscriber to LoginEvent on the default EventBus is told that the login
                // state changed.
                EventBus.getDefault().post(LoginEvent())
                val guestLoginService = GuestLoginHttpService()
                val context = accountFragment.context
                guestLoginService.isFromLogout = !guestLoginService.isFromLogout
                guestLoginService.context = context
                // The guest service is given the fragment's context before the request starts, and
                // the fragment is registered as its listener after it.
                guestLoginService.requestLogin()
                guestLoginService.listener = accountFragment
                // The chat logout is only attempted when SyneVik has been initialized.
                if (SyneVik.isInitialized()) {
                    SyneVik.logout(ChatLogoutCallback())
                }
                accountFragment.updateLoginView(false)
                val presenter = accountFragment.presenter as AccountPresenter?
                if (presenter != null) {
                    val activity = accountFragment.requireActivity()
                    // The hide-progress step runs through ActionDispatcher kind 10 only while the
                    // presenter still has its view attached.
                    presenter.ifViewAttached(ActionDispatcher(presenter, 10, activity, LogoutHideProgressAction()))
                }
            }
            3 -> {
                val updateProfileFragment = this.target as UpdateProfileFragment
                val activity: Activity? = updateProfileFragment.activity
                if (activity != null) {
                    activity.onBackPressed()
                }
            }
            4 -> {
                val cartCheckoutFragment = this.target as CartCheckoutFragment
                cartCheckoutFragment.leaveCheckout()
            }
            5 -> {
                // message.obj must be a String; any answer other than "Yes" leaves the cart
                // untouched.
                if ((message.obj as String).equals("Yes")) {
                    val cartFragment = this.target as CartFragment
                    val shoppingCart = ShoppingCart.findByRestaurantId(cartFragment.restaurantId)
                    // With no cart left for this restaurant, the activity finishes if no carts
                    // remain at all, otherwise it just goes back one step.
                    if (shoppingCart == null) {
                        if (ShoppingCart.getTotalCarts() == 0) {
                            (cartFragment.activity as CartActivity).finish()
                        } else {
                            (cartFragment.activity as CartActivity).onBackPressed()
                        }
                    } else {
                        Util.showProgressDialog(cartFragment.activity as CartActivity)
                        val presenter = cartFragment.presenter as CartFragmentPresenter?
                        if (cartFragment.restaurantId != null) {
                            // restaurantId must be numeric text, for example "25" becomes 25;
                            // other text throws NumberFormatException.
                            valueOf = Integer.valueOf(Integer.parseInt(cartFragment.restaurantId))
                        }
                        // The last argument is the server cart id as text when server carts are in
                        // use (cart id 42 gives "42"), otherwise the restaurant id string.
                        presenter!!.ifViewAttached(ActionDispatcher(presenter, 15, valueOf, if (Util.useServerCart()) "" + ShoppingCart.findByRestaurantId(cartFragment.restaurantId).getShoppingCartId() else cartFragment.restaurantId))
                    }
                }
            }
            6 -> {
                (this.target as VendorTypeCheckerActivity).finish()
            }
            7 -> {
                val voucherVaultActivity = this.target as VoucherVaultActivity
                // Reloads the list with the activity's own current type and status filters, so the
                // user's selection is kept.
                voucherVaultActivity.loadVouchers(voucherVaultActivity.currentType, voucherVaultActivity.currentStatus)
            }
            8 -> {
                val webViewFragment = this.target as WebViewFragment
                val activity: Activity? = webViewFragment.activity
                if (activity != null) {
                    activity.finish()
                }
            }
            9 -> {
                // Pops from the fragment's own fragmentManager, which is null when the fragment is
                // not attached.
                val supportFragmentManager: FragmentManager? = (this.target as ChangePasswordFragment).fragmentManager
                if (supportFragmentManager != null) {
                    supportFragmentManager.popBackStack()
                }
            }
            10 -> {
                // Only what == 1 triggers the confirm button; every message is still reported as
                // handled.
                if (message.what == 1) {
                    val cartDeliverToFragment = this.target as CartDeliverToFragment
                    val binding = cartDeliverToFragment.binding
                    if (binding != null) {
                        val confirmButton = binding.confirmButton
                        if (confirmButton != null) {
                            confirmButton.performClick()
                        }
                    }
                }
                return true
            }
            11 -> {
                val instance = FoodManduRestClient.client
                val matchListCallback = this.target as MatchListCallback
                // what 1 fetches the match list, what 2 schedules a DelayedTask of kind 4 after
                // 500 ms, what 4 fetches an access token, and any other value does nothing.
                val what = message.what
                if (what == 1) {
                    val str = "https://app.example/webapi/api/WC2018/GetTodaysMatchList"
                    val arrayList = RequestParams()
                    instance.get(matchListCallback, arrayList, str)
                } else {
                    if (what != 2) {
                        if (what == 4) {
                            // The token request is only made for a logged-in user whose stored
                            // Google-login flag is true.
                            var b2 = Util.isLoggedIn() && Prefs.getBoolean("prefs_lg_type_google", false)
                            if (b2) {
                                // The task is started with an empty Void vararg, since it needs no
                                // input values.
                                FoodManduRestClient.GetAccessTokenTask(null, FoodManduRestClientGetV1Callback(matchListCallback)).execute(*arrayOfNulls<Void>(0))
                            }
                        }
                    } else {
                        // Handler() binds to the calling thread's Looper, so this must run on a
                        // thread that has one, such as the main thread.
                        Handler().postDelayed(DelayedTask(matchListCallback, 4), 500)
                    }
                }
            }
            12 -> {
                val orderHistoryFragment = this.target as OrderHistoryFragmentNew
                val activity: Activity? = orderHistoryFragment.activity
                if (activity != null) {
                    activity.onBackPressed()
                }
            }
            else -> (this.target as RestaurantDetailActivityK).finish()
        }
        // Returning false lets the Handler's own handleMessage process the message as well.
        return false
    }
}
