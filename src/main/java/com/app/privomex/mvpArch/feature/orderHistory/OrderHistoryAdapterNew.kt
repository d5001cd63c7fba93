/*
 * Binds a mixed list in which null marks the loading row and every other entry is an OrderHistory
 * order. getItemViewType picks the row kind from that null check, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder fills only order rows, passing the row tap to
 * DispatchClickListener and the three buttons to the constructor callbacks. The caller owns the
 * list, adds or removes the loading row and notifies this adapter itself; clickExtra also decides
 * whether the rate and feedback buttons are shown.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.dispatch.DispatchClickListener
import com.app.foodmandu.R
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.model.OrderHistory

/**
 * The orders of one status. A null entry is the loading row shown while the next page loads.
 * Tapping an order calls [onOrderClick] with its position, the list's status and its id; past
 * orders also offer rating and feedback.
 */
class OrderHistoryAdapterNew(
    private val context: Context,
    private val orders: ArrayList<Any?>,
    @JvmField val clickExtra: OrderStatus,
    @JvmField val onOrderClick: (Int, OrderStatus, String?) -> Unit,
    private val onBookmark: (OrderHistory) -> Unit,
    private val onRate: (OrderHistory) -> Unit,
    private val onFeedback: (OrderHistory) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Counts the loading row too, so 10 orders plus the trailing null report 11.
     */
    override fun getItemCount(): Int = orders.size

    override fun getItemViewType(position: Int): Int = if (orders[position] == null) TYPE_LOADING else TYPE_ORDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_LOADING) {
            LoadingHolder(inflater.inflate(R.layout.item_loading, parent, false))
        } else {
            OrderHistoryHolder(inflater.inflate(R.layout.item_order_history, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The as? cast gives null for the loading row, which returns here, so the holder cast
        // below only meets order rows made by onCreateViewHolder.
        val order = orders[position] as? OrderHistory ?: return
        holder as OrderHistoryHolder
        holder.tvVendorName.text = order.vendorName ?: ""
        // The number falls back to the order id and then to an empty string, so the formatted text
        // is never built from null.
        holder.tvOrderNumber.text = context.getString(R.string.order_number, order.orderNumber ?: order.orderId ?: "")
        holder.tvDeliveryDate.text = order.deliveryDateTime ?: ""
        // Listeners are set again on every bind because holders are recycled between rows and must
        // not keep an earlier order.
        holder.itemView.setOnClickListener(DispatchClickListener(this, 2, holder, order))
        holder.btnBookmark.setOnClickListener { onBookmark(order) }
        holder.btnRate.setOnClickListener { onRate(order) }
        holder.btnFeedback.setOnClickListener { onFeedback(order) }
        // Rate and feedback show only when the list's status is PAST; any other status hides them,
        // and they are set on every bind so a recycled holder can't keep the wrong state.
        val pastActions = if (clickExtra == OrderStatus.PAST) View.VISIBLE else View.GONE
        holder.btnRate.visibility = pastActions
        holder.btnFeedback.visibility = pastActions
    }

    class OrderHistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvVendorName: TextView = itemView.findViewById<View>(R.id.tvVendorName) as TextView
        val tvOrderNumber: TextView = itemView.findViewById<View>(R.id.tvOrderNumber) as TextView
        val tvDeliveryDate: TextView = itemView.findViewById<View>(R.id.tvDeliveryDate) as TextView
        val btnBookmark: TextView = itemView.findViewById<View>(R.id.btnBookmark) as TextView
        val btnRate: TextView = itemView.findViewById<View>(R.id.btnRate) as TextView
        val btnFeedback: TextView = itemView.findViewById<View>(R.id.btnFeedback) as TextView
    }

    class LoadingHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * The two view types that getItemViewType returns; onCreateViewHolder only tests for
         * TYPE_LOADING, so any other value gets an order row.
         */
        private const val TYPE_ORDER = 0
        private const val TYPE_LOADING = 1
    }
}
