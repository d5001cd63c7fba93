/*
 * Turns each contact's phone into one RecyclerView row: item_call_phone is inflated into a
 * CorporateCallViewHolder, then each bind writes the phone text at that position and gives the row
 * a ClickDispatcher built from this adapter and the holder.
 */
package com.app.foodmandu.util.callDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.AppContacts

/** The support numbers of the call dialog; a tap reports the number's position to [listener]. */
class PhoneListAdapter(val contacts: List<AppContacts>, val listener: OnPhoneClickListener) :
    RecyclerView.Adapter<CorporateCallViewHolder>() {

    fun interface OnPhoneClickListener {
        fun onClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CorporateCallViewHolder =
        CorporateCallViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_call_phone, parent, false))

    override fun getItemCount(): Int = contacts.size

    override fun onBindViewHolder(holder: CorporateCallViewHolder, position: Int) {
        // Holders are recycled between positions, so the text and click handler are set again on
        // every bind.
        holder.phoneView.text = contacts[position].phone
        holder.itemView.setOnClickListener(ClickDispatcher(this, holder, 13))
    }
}
