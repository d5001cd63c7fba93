/*
 * Binds one saved delivery address into a row of the address list. The view lookups run once, when
 * the holder is built, and bind fills them for each address shown. bind sets only text, visibility
 * and selection and attaches no listeners; the public edit view is there for the adapter to wire
 * up itself.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartDeliverToVH

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.UserAddressDetail

/** One delivery address: its title, address and phone, marked when picked, with an edit button. */
class CartDeliverToViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.tv_deliver_title)
    private val address: TextView = itemView.findViewById(R.id.tv_deliver_address)
    private val phone: TextView = itemView.findViewById(R.id.tv_deliver_phone)
    private val selectedMark: ImageView = itemView.findViewById(R.id.iv_deliver_selected)
    val edit: View = itemView.findViewById(R.id.iv_deliver_edit)

    fun bind(detail: UserAddressDetail, selected: Boolean) {
        // With no address title, the first and last names are joined by a space and null parts are
        // dropped: only a first name "Ram" gives "Ram", and both null give an empty title.
        title.text = detail.addressTitle ?: listOfNotNull(detail.firstName, detail.lastName).joinToString(" ")
        address.text = detail.userLocationData?.userAddress
        phone.text = detail.phone1
        // INVISIBLE, unlike GONE, keeps the mark's space, so the row's text does not shift when
        // the pick changes.
        selectedMark.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        // Sets the row's selected state too, so a state-list background on the row follows the
        // pick.
        itemView.isSelected = selected
    }
}
