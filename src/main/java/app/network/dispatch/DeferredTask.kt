/*
 * Runs one deferred job chosen by an integer kind, and is usually posted to an Android Handler
 * after a delay. Kinds 0 and 1 repeat a GET: kind 1 goes back through the access-token check using
 * a tagged-GET RestMessageHandler. Kind 4 merges a loaded page of orders into an order-history
 * fragment. Any other kind reports an empty list to a listener and hides progress. Each kind casts
 * its arguments to fixed types, so a mismatch throws ClassCastException.
 */
package app.network.dispatch

import android.content.Context
import android.view.View
import callbacks.OrderHistoryCallback
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.model.listener.EmptyListener
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryAdapterNew
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryItemListener
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util

/**
 * Work selected by [kind]; [target], [first] and [second] hold the inputs of that work.
 */
class DeferredTask(
    private val target: Any?,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Argument types per kind: kinds 0 and 1 take a Context as target, the URL as first and
        // the response handler as second. Kind 4 takes the fragment, the page list and an
        // OrderStatus. Other kinds take a list as target and an EmptyListener as second.
        when (kind) {
            0 -> FoodManduRestClient.get(target as Context, second as AsyncHttpResponseHandler, first as String)
            // Kind 1 sends no request itself; the new handler receives the token-check result and
            // then sends, retries or refreshes.
            1 -> FoodManduRestClient.checkAccessToken(
                RestMessageHandler(
                    first as String?,
                    second as AsyncHttpResponseHandler,
                    target as Context,
                    1
                )
            )
            4 -> run(target as OrderHistoryFragmentNew, first as ArrayList<Any>?, second as OrderStatus)
            else -> {
                val addressList = target as ArrayList<Any>
                // The listener is cast and called only when the list is empty, and onEmpty is
                // called then; the progress indicator is hidden in every case.
                if (addressList.size == 0) {
                    val emptyListener = second as EmptyListener
                    if (addressList.size == 0) {
                        emptyListener.onEmpty()
                    } else {
                        emptyListener.onNotEmpty()
                    }
                }
                Util.hideProgress()
            }
        }
    }

    /**
     * The first load builds the adapter and attaches it, while later loads change the existing
     * adapter in place.
     */
    private fun run(
        target: OrderHistoryFragmentNew,
        data: ArrayList<Any>?,
        orderStatus: OrderStatus
    ) {
        val accountHomeBox = target.adapter
        val selectedOrders = target.orderList
        if (accountHomeBox == null) {
            if (data != null) {
                selectedOrders.addAll(data)
            }
            // Without a context no adapter is built, yet the orders stay added and the recycler
            // view is given the still-null adapter.
            target.context?.let {
                val adaptorListener = OrderHistoryCallback(target, 3)
                target.adapter = OrderHistoryAdapterNew(
                    it,
                    selectedOrders,
                    orderStatus,
                    adaptorListener,
                    OrderHistoryItemListener(target, 0),
                    OrderHistoryItemListener(target, 1),
                    OrderHistoryItemListener(target, 2)
                )
            }
            target.binding?.recyclerView?.adapter = target.adapter
        } else {
            // A null entry is the trailing loading item; drop it before appending the next page.
            if (selectedOrders.contains(null)) {
                // This removes the last entry, on the rule that the null sits at the end; with 11
                // entries it leaves 10 and notifies position 10.
                selectedOrders.removeAt(selectedOrders.size - 1)
                accountHomeBox.notifyItemRemoved(selectedOrders.size)
            }

            if (data != null) {
                selectedOrders.addAll(data)
            }

            // Page 1 replaces the content as a whole, so it gets a full refresh instead of a range
            // insert.
            if (target.currentPage == 1) {
                accountHomeBox.notifyDataSetChanged()
            } else if (data != null) {
                // For example, 20 entries after adding 10 gives start 10 and count 10.
                accountHomeBox.notifyItemRangeInserted(selectedOrders.size - data.size, data.size)
            }
        }

        // The empty state is judged from the merged list, after both branches have run.
        if (selectedOrders.size > 0) {
            target.setEmptyState(false)
            target.binding?.emptyView?.visibility = View.GONE
        } else target.setEmptyState(true)

        if (selectedOrders.size < 1) {
            target.binding?.emptyView?.visibility = View.VISIBLE
        }
    }
}
