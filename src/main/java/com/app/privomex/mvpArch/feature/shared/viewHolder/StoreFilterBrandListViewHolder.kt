package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

/** A brand row of the store filter: a check box; a tap on it reports the row's position to [listener]. */
class StoreFilterBrandListViewHolder(itemView: View, @JvmField val listener: ((Int) -> Unit)?) :
    RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        val LAYOUT_RES = R.layout.item_store_filter_brand
    }
}
