/*
 * Hosts four notification tabs in a ViewPager2 and handles opening a notification. Each page is
 * its own fragment, created by position through FragmentStateAdapter. TabLayoutMediator labels the
 * tabs from the same titles array. This fragment asks its presenter for the first page of all
 * notifications and passes the response to MainActivity. openNotificationLink logs the click
 * through the presenter and then picks one destination from the link.
 */
package com.app.foodmandu.mvpArch.feature.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentNotificationBinding
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.response.LinkResponse
import com.app.foodmandu.mvpArch.feature.notification.allNotification.AllNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.generalNotification.GeneralNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.offersNotification.OffersNotificationFragment
import com.app.foodmandu.mvpArch.feature.notification.orderNotification.OrderNotificationFragment
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.extensions.showOver
import com.app.foodmandu.util.routes.Routes
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The notifications tab: All, General, Offers and Order, one page each. Opening a notification
 * logs the click and follows its link (a web page, an order or a vendor).
 */
class NotificationFragment : Fragment(), NotificationView {
    @JvmField
    var binding: FragmentNotificationBinding? = null

    @JvmField
    var presenter: NotificationPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = NotificationPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNotificationBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        val binding = binding ?: return
        val titles = intArrayOf(R.string.notifications_all, R.string.notifications_general, R.string.notifications_offers, R.string.notifications_order)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // The titles array sets the page count, so a fifth title would need a matching branch
            // in createFragment.
            override fun getItemCount(): Int = titles.size

            // Any position past 2 falls to the Order tab, which is how position 3 is covered.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> AllNotificationFragment()
                1 -> GeneralNotificationFragment()
                2 -> OffersNotificationFragment()
                else -> OrderNotificationFragment()
            }
        }
        // attach must follow setting the adapter, because the mediator builds the tabs from it.
        // Each tab's label is looked up by its position in titles.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.setText(titles[position]) }.attach()
        // The first page, for the unread count on the tab bar.
        presenter?.getNotifications(1, PAGE_SIZE)
    }

    override fun onDestroyView() {
        presenter?.detachView()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    /**
     * When the host is not MainActivity, the response is dropped.
     */
    override fun onNotificationResponse(response: NotificationResponse) {
        (activity as? MainActivity)?.showNotifications(response)
    }

    override fun onLoadError(page: Int, message: String?) {
    }

    /**
     * A notification ([id], [title]) was opened: the click is logged, then its link followed: a
     * URL opens in the browser, an order its detail, a vendor its store.
     */
    fun openNotificationLink(context: Context?, link: LinkResponse?, layoutName: String, title: String?, id: Int?) {
        val action = LogAction("Notification", id?.toLong())
        action.actionTo = layoutName
        // The target id is the order id when present, otherwise the vendor id, otherwise null.
        action.actionToId = link?.orderId ?: link?.vendorId
        // The click is logged before navigation and whatever the link holds, even when it leads
        // nowhere.
        presenter?.logClick(action)
        val url = link?.url
        // Missing ids fall back to 0, so the checks below treat them as absent.
        val orderId = link?.orderId ?: 0L
        val vendorId = link?.vendorId ?: 0L
        // The first match wins: a non-blank URL beats an order, and an order beats a vendor. For
        // example, a link with a URL and orderId 42 opens the URL. When nothing matches, only the
        // log is sent.
        when {
            !url.isNullOrBlank() -> Routes.navigate(context, MenuType.URL, url, title)
            orderId > 0 -> showOver(OrderHistoryDetailNewFragment.newInstance(orderId.toString()))
            // The vendor screen needs a context to build its intent; without one, nothing opens.
            vendorId > 0 && context != null ->
                startActivity(Intent(context, VendorTypeCheckerActivity::class.java).putExtra("vendorId", vendorId.toString()))
        }
    }

    companion object {
        /**
         * Equal to NotificationListFragment.PAGE_SIZE.
         */
        private const val PAGE_SIZE = 20
    }
}
