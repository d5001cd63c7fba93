/*
 * Shared base for the notification tabs, where each subclass supplies a presenter factory and a
 * click branch. A fresh presenter is made and attached each time the view is created, and it is
 * dropped with the view. It loads page 1 and refreshes the app info at once. Scrolling to the
 * bottom asks for the next page. The presenter's callbacks append pages, stop at a short page, and
 * show the empty note or a toast. The paging state lives in fields that load,
 * onNotificationsLoaded and onLoadError keep consistent.
 */
package com.app.foodmandu.mvpArch.feature.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentNotificationListBinding
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.shared.adapter.NotificationAdapter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailDispatcher

/**
 * One tab of the notifications: its notifications page by page as the list is scrolled, or a note
 * when there are none. Tapping one opens its link (StoreDetailDispatcher [clickBranch]).
 */
abstract class NotificationListFragment(
    private val newPresenter: () -> NotificationTabPresenter<*>,
    private val clickBranch: Int
) : Fragment(), BaseView {
    @JvmField
    var binding: FragmentNotificationListBinding? = null

    private var presenter: NotificationTabPresenter<BaseView>? = null

    /**
     * Kept by the fragment across view recreation; a page 1 result replaces its contents.
     */
    private val items = ArrayList<UserNotificationDTO>()
    private var adapter: NotificationAdapter? = null
    /**
     * The page last asked for. It is set before each request so the response can tell page 1 from
     * later pages.
     */
    private var currentPage = 1
    private var isLoading = false
    private var isLastPage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNotificationListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is unchecked. The presenter from the factory is attached to this fragment,
        // which the subclasses also declare as their tab view.
        presenter = (newPresenter() as NotificationTabPresenter<BaseView>).apply { attachView(this@NotificationListFragment) }
        val binding = binding ?: return
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        val adapter = NotificationAdapter(items) { StoreDetailDispatcher(this, clickBranch).invoke(it) }
        this.adapter = adapter
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A load starts only on a downward scroll, with no request in flight and more
                // pages left, once the last item is visible. With 20 items, reaching index 19 asks
                // for page 2.
                if (dy > 0 && !isLoading && !isLastPage && layoutManager.findLastVisibleItemPosition() >= items.size - 1) {
                    load(currentPage + 1, false)
                }
            }
        })
        // Page 1 shows the spinner; later pages load without it.
        load(1, true)
        presenter?.refreshAppInfo(requireContext())
    }

    override fun onDestroyView() {
        // Detached and destroyed together with the view; the next view gets a new presenter from
        // the factory.
        presenter?.run { detachView(); destroy() }
        presenter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun load(page: Int, showProgress: Boolean) {
        isLoading = true
        currentPage = page
        if (showProgress) binding?.progressBar?.visibility = View.VISIBLE
        presenter?.loadNotifications(page, PAGE_SIZE, showProgress)
    }

    fun onNotificationsLoaded(response: NotificationResponse, flag: Boolean) {
        isLoading = false
        hideProgress()
        val page = notificationItems(response)
        // A page 1 response replaces the list; later pages are appended.
        if (currentPage == 1) items.clear()
        // A short page ends paging. For example, 13 items under a page size of 20 set isLastPage,
        // and scrolling stops asking.
        isLastPage = page.size < PAGE_SIZE
        items.addAll(page)
        adapter?.notifyDataSetChanged()
        // The empty note follows the merged list, so an empty later page does not hide earlier
        // items.
        binding?.emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Page [page] failed (the page before the one asked for): the next scroll asks again. */
    fun onLoadError(page: Int, message: String?) {
        isLoading = false
        // For example, if page 3 fails and page 2 is passed in, the next scroll asks for page 3
        // again.
        currentPage = page
        hideProgress()
        showError(message)
    }

    fun showError(message: String?) {
        hideProgress()
        // A missing context, as when the error arrives after the fragment is detached, skips the
        // toast. A null message falls back to the generic text.
        context?.let { Toast.makeText(it, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show() }
    }

    /** The app info was cached: the unread count on the tab bar follows it. */
    fun onAppInfoSaved() {
        (activity as? MainActivity)?.showNotificationCount(AppInfo.getAll().firstOrNull()?.notificationCount ?: 0)
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun showErrorMessage(message: String?) = showError(message)

    companion object {
        const val PAGE_SIZE = 20
    }
}
