package com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ClickDispatcher
import com.app.foodmandu.R
import com.google.gson.Gson

/**
 * The vendors the user has ordered from; tapping one selects it (ClickDispatcher's last branch).
 * [selectedPosition] is -1 while none is selected.
 */
class OrderHistoryFilterAdapterNew(private val vendors: List<Any?>) : RecyclerView.Adapter<OrderHistoryFilterViewHolder>() {
    @JvmField
    var selectedPosition = -1

    override fun getItemCount(): Int = vendors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHistoryFilterViewHolder =
        OrderHistoryFilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_history_filter, parent, false))

    override fun onBindViewHolder(holder: OrderHistoryFilterViewHolder, position: Int) {
        holder.tvName.text = vendorName(position) ?: ""
        holder.ivCheck.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener(ClickDispatcher(holder, this, 28))
    }

    /** The name of the vendor at [position], as the server names it ("name" or "vendorName"). */
    fun vendorName(position: Int): String? {
        val vendor = vendors.getOrNull(position) ?: return null
        val json = Gson().toJsonTree(vendor)
        if (!json.isJsonObject) return null
        val name = json.asJsonObject.get("vendorName") ?: json.asJsonObject.get("name") ?: return null
        return if (name.isJsonNull) null else name.asString
    }
}
