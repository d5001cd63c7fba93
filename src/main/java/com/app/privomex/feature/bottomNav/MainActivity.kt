package com.app.foodmandu.feature.bottomNav

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.handlers.NavigationCallback
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.feature.cart.myBasket.ShoppingCartFragment
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.mvpArch.feature.account.AccountFragment
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.DialogClass
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.constants.HttpConstants
import com.app.foodmandu.util.prefs.Prefs
import com.google.android.material.bottomnavigation.BottomNavigationView
import push.PushService

/**
 * The main shell: bottom navigation between home, the store tab (when the app info enables it),
 * orders, notifications (with a badge) and account. It registers the push token and
 * offers an update when the app info names a newer version.
 */
class MainActivity : BaseMvpActivity(), MainActivityView {

    val presenter = MainActivityPresenter()
    private var bottomNavigation: BottomNavigationView? = null
    private var storeConfig: StoreConfig? = null
    private val dialogs by lazy { DialogClass(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        presenter.attachView(this)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        bottomNavigation?.menu?.findItem(R.id.nav_store)?.isVisible = false
        bottomNavigation?.setOnNavigationItemSelectedListener { item -> onTabSelected(item.itemId) }
        if (savedInstanceState == null) showTab(HomeFragment())
        showNotificationCount(AppInfo.getAll().firstOrNull()?.notificationCount ?: 0)
        presenter.getAppInfo(this)
        Prefs.putString(Prefs.KEY_PUSH_TOKEN, PushService.token(this))
        presenter.registerPushToken()
    }

    override fun onDestroy() {
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    private fun onTabSelected(itemId: Int): Boolean {
        when (itemId) {
            R.id.nav_home -> showTab(HomeFragment())
            R.id.nav_store -> {
                openStore()
                return false
            }
            R.id.nav_orders -> showTab(OrderHistoryFragmentNew())
            R.id.nav_notifications -> {
                bottomNavigation?.removeBadge(R.id.nav_notifications)
                showTab(NotificationFragment())
            }
            R.id.nav_account -> showTab(AccountFragment())
            else -> return false
        }
        return true
    }

    private fun showTab(fragment: Fragment) {
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit()
    }

    /** Shows a screen over the current tab; back returns to the tab. */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit()
    }

    /** Baskets open over the current tab (the bar holds at most five items); back returns to it. */
    fun openBaskets() {
        showFragment(ShoppingCartFragment())
    }

    fun showNotificationCount(count: Int) {
        val navigation = bottomNavigation ?: return
        if (count > 0) {
            navigation.getOrCreateBadge(R.id.nav_notifications).number = count
        } else {
            navigation.removeBadge(R.id.nav_notifications)
        }
    }

    private fun openStore() {
        val config = storeConfig ?: return
        if (config.outOfService == true) {
            showError(config.subTitle ?: getString(R.string.store_out_of_service))
            return
        }
        val vendorId = config.vendorId ?: config.storeId ?: return
        BaseMvpActivity.vendorLaunched = true
        startActivity(Intent(this, VendorTypeCheckerActivity::class.java).putExtra("vendorId", vendorId.toString()))
    }

    override fun showError(message: String?) {
        if (HttpConstants.lastResponseCode == 401 && Util.isLoggedIn()) {
            // The session is no longer accepted: it is cleared and login opens.
            dialogs.showSessionMessage(getString(R.string.session_expired), NavigationCallback(3))
            return
        }
        Toast.makeText(this, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    /** The Notifications screen listed its first page, which the server marks as seen: the badge goes. */
    override fun showNotifications(response: NotificationResponse) {
        showNotificationCount(0)
    }

    override fun setStoreConfig(storeConfig: StoreConfig) {
        this.storeConfig = storeConfig
        val item = bottomNavigation?.menu?.findItem(R.id.nav_store) ?: return
        item.isVisible = storeConfig.showStoreMenu == true
        storeConfig.title?.let { item.title = it }
    }

    override fun onStoreConfigError() {
        storeConfig = null
        bottomNavigation?.menu?.findItem(R.id.nav_store)?.isVisible = false
    }

    override fun hideLoading() {
    }

    /** The badge follows the app info's unseen count; the shell lists no notifications, which the server would mark as seen. */
    override fun onAppInfoSaved() {
        showNotificationCount(AppInfo.getAll().firstOrNull()?.notificationCount ?: 0)
    }

    override fun onBackPressed() {
        val navigation = bottomNavigation
        if (supportFragmentManager.backStackEntryCount == 0 && navigation != null && navigation.selectedItemId != R.id.nav_home) {
            navigation.selectedItemId = R.id.nav_home
            return
        }
        super.onBackPressed()
    }
}
