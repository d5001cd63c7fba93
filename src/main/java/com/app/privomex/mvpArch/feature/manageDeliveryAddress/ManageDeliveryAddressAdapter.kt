/*
 * Binds each saved address to a row and reports delete taps through onDelete. The adapter never
 * changes its list, so after a delete the list's owner must update it and notify the adapter.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.UserAddressDetail

/** The saved addresses: title, address, a mark on the default one, and delete. */
class ManageDeliveryAddressAdapter(
    private val addresses: List<UserAddressDetail>,
    private val onDelete: (UserAddressDetail) -> Unit
) : RecyclerView.Adapter<ManageDeliveryAddressAdapter.AddressHolder>() {

    override fun getItemCount(): Int = addresses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder =
        AddressHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_manage_address, parent, false))

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        val address = addresses[position]
        holder.tvTitle.text = address.addressTitle ?: ""
        // The location's address and the direction are joined after null and blank parts are
        // dropped: both present give "address, direction", one alone gives that one with no comma,
        // and neither gives an empty line.
        holder.tvAddress.text = listOfNotNull(address.userLocationData?.userAddress, address.addressDirection)
            .filter { it.isNotBlank() }.joinToString(", ")
        holder.tvDefault.visibility = if (address.isDefault) View.VISIBLE else View.GONE
        // Set again on every bind so that a recycled row deletes the address it now shows.
        holder.btnDelete.setOnClickListener { onDelete(address) }
    }

    class AddressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder, not on each bind.
         */
        val tvTitle: TextView = itemView.findViewById<View>(R.id.tvAddressTitle) as TextView
        val tvAddress: TextView = itemView.findViewById<View>(R.id.tvAddress) as TextView
        val tvDefault: TextView = itemView.findViewById<View>(R.id.tvDefault) as TextView
        val btnDelete: TextView = itemView.findViewById<View>(R.id.btnDelete) as TextView
    }
}
