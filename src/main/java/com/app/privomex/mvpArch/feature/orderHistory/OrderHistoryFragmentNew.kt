/*
 * Shows a paged list of orders for one status and an optional vendor name, and adds a loading row
 * while each further page is fetched. reload resets the list and the page counter and calls load.
 * The scroll listener calls loadNextPage near the bottom. The presenter answers through showOrders
 * or showError, which clear isLoading so the next page can be asked for. The filter screen's
 * result and the Active and Past tabs change the status or vendor and trigger reload, while row
 * actions open the detail, rating and feedback screens or bookmark an order.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.MessageDispatcher
import app.click.ViewClickDispatcher
import app.network.dispatch.DeferredTask
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentOrderHistoryNewBinding
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.OrderHistoryDetailNewFragment
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterFragment
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.showOver

/**
 * The orders tab: the active or past orders, page by page as the list is scrolled, optionally
 * only those of one vendor (picked on the filter screen). Orders can be opened, bookmarked, rated
 * and given feedback.
 */
class OrderHistoryFragmentNew : Fragment(), OrderHistoryView {
    @JvmField
    var binding: FragmentOrderHistoryNewBinding? = null

    @JvmField
    var presenter: OrderHistoryPresenter? = null

    @JvmField
    var adapter: OrderHistoryAdapterNew? = null

    /** The orders shown; a trailing null is the loading row of the next page. */
    @JvmField
    val orderList = ArrayList<Any?>()

    /**
     * The page last requested, starting at 1; it is raised before a request and lowered again if
     * that request fails.
     */
    @JvmField
    var currentPage = 1

    private var status = OrderStatus.ACTIVE
    private var vendorName: String? = null
    /**
     * isLoading blocks a second page request while one is running; isLastPage stops paging once a
     * short page has arrived.
     */
    private var isLoading = false
    private var isLastPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = OrderHistoryPresenter()
        // Listens for the filter's result on the same fragment manager that the filter is shown
        // over; a missing status keeps the current one, and a missing vendor name clears the
        // vendor filter.
        parentFragmentManager.setFragmentResultListener(OrderHistoryFilterFragment.RESULT_KEY, this) { _, result ->
            status = OrderStatus.valueOf(result.getString(OrderHistoryFilterFragment.EXTRA_STATUS) ?: status.name)
            vendorName = result.getString(OrderHistoryFilterFragment.EXTRA_VENDOR_NAME)
            // With no view the new filter is only stored, and the reload in onViewCreated uses it.
            if (binding != null) reload()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOrderHistoryNewBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached before the first reload, because its requests run only while a
        // view is attached.
        presenter?.attachView(this)
        val binding = binding ?: return
        // Back is offered only when the list was opened over another screen.
        binding.ivBack.visibility = if (parentFragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE
        binding.ivBack.setOnClickListener(ViewClickDispatcher(this, 25))
        binding.ivFilter.setOnClickListener { showOver(OrderHistoryFilterFragment.newInstance(status, vendorName)) }
        binding.tvActive.setOnClickListener { selectStatus(OrderStatus.ACTIVE) }
        binding.tvPast.setOnClickListener { selectStatus(OrderStatus.PAST) }
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Asks for the next page when scrolling down brings the last row into view; for
                // example, with 10 rows a last visible index of 9 meets size - 1 = 9, and
                // isLoading stops repeated scroll events from asking twice.
                if (dy > 0 && !isLoading && !isLastPage &&
                    layoutManager.findLastVisibleItemPosition() >= orderList.size - 1
                ) {
                    loadNextPage()
                }
            }
        })
        reload()
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is dropped, so later answers are not
        // delivered to this view; the presenter itself lives until onDestroy.
        presenter?.detachView()
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    private fun selectStatus(newStatus: OrderStatus) {
        // Tapping the tab already shown does nothing, so the list is not fetched again.
        if (newStatus == status) return
        status = newStatus
        reload()
    }

    /** Starts again from the first page (a new adapter is built for the status). */
    private fun reload() {
        val binding = binding ?: return
        // Requests still running belong to the old list.
        presenter?.compositeDisposable?.clear()
        val selected = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        val normal = ContextCompat.getColor(requireContext(), R.color.order_tab_unselected)
        // The chosen tab gets the primary colour and the other tab the unselected colour.
        binding.tvActive.setTextColor(if (status == OrderStatus.ACTIVE) selected else normal)
        binding.tvPast.setTextColor(if (status == OrderStatus.PAST) selected else normal)
        // Paging starts over from an empty list, no adapter, page 1 and isLastPage false, so the
        // next showOrders builds a fresh list.
        orderList.clear()
        adapter = null
        binding.recyclerView.adapter = null
        binding.emptyView.visibility = View.GONE
        currentPage = 1
        isLastPage = false
        binding.progressBar.visibility = View.VISIBLE
        load()
    }

    private fun loadNextPage() {
        // The page is raised and a null loading row is added before the request; with 10 orders,
        // for example, the page becomes 2 and the null sits at index 10.
        currentPage++
        orderList.add(null)
        adapter?.notifyItemInserted(orderList.size - 1)
        load()
    }

    private fun load() {
        isLoading = true
        // Both dates are null, the vendor name goes as the query, and PAGE_SIZE goes as the limit,
        // the same size that showOrders compares against.
        presenter?.getOrderHistory(currentPage, null, PAGE_SIZE, null, vendorName, status)
    }

    /** Shows or hides the list against the empty text. */
    fun setEmptyState(isEmpty: Boolean) {
        binding?.recyclerView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun showOrders(orders: ArrayList<Any>?, page: Int?, status: OrderStatus?) {
        isLoading = false
        binding?.progressBar?.visibility = View.GONE
        // A page shorter than PAGE_SIZE, or none at all, ends paging: 7 rows mark the last page,
        // while exactly 10 allow one more request, which may come back empty.
        isLastPage = orders == null || orders.size < PAGE_SIZE
        // The rows are passed on with the status they were asked for, or with the fragment's own
        // status when the answer carries none.
        DeferredTask(this, 4, orders, status ?: this.status).run()
    }

    override fun showError(message: String?) {
        binding?.progressBar?.visibility = View.GONE
        // Only a failed page load is rolled back; a failed bookmark arrives with isLoading false
        // and leaves the list as it is.
        if (isLoading) {
            isLoading = false
            // Removes the trailing loading row; after the removal, size equals the index the row
            // had, so 10 orders plus the loader notify index 10.
            if (orderList.lastOrNull() == null && orderList.isNotEmpty()) {
                orderList.removeAt(orderList.size - 1)
                adapter?.notifyItemRemoved(orderList.size)
            }
            // Stepping the page back makes the next scroll ask for the same page again, so a
            // failed page 3 is retried as 3; page 1 is never lowered.
            if (currentPage > 1) currentPage--
        }
        val text = message ?: getString(R.string.something_went_wrong)
        if (orderList.isEmpty() && parentFragmentManager.backStackEntryCount > 0) {
            // Opened over another screen with nothing to show: OK goes back.
            Util.showMessage(context, text, MessageDispatcher(this, 12))
        } else {
            Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBookmarkDone() {
        Toast.makeText(requireContext(), R.string.order_bookmarked, Toast.LENGTH_SHORT).show()
    }

    /** Opens an order's detail (the adapter's order click). */
    fun openOrderDetail(orderId: String?, status: OrderStatus) {
        // An order without an id opens no detail screen.
        if (orderId == null) return
        showOver(OrderHistoryDetailNewFragment.newInstance(orderId, status))
    }

    fun bookmarkOrder(order: OrderHistory) {
        // Always sends true, so this screen never removes a bookmark.
        presenter?.bookmarkOrder(order.orderId, true)
    }

    fun rateOrder(order: OrderHistory) {
        startActivity(VendorRatingActivity.newIntent(requireContext(), order.orderId, order.vendorName, order.images))
    }

    fun sendFeedback(order: OrderHistory) {
        showOver(SendFeedbackFragment.newInstance(order.orderId, order.images))
    }

    companion object {
        /**
         * Used both as the request limit and as the threshold for isLastPage.
         */
        const val PAGE_SIZE = 10
    }
}
