package com.app.foodmandu.mvpArch.feature.shared.viewHolder

/**
 * The click callback of a store-filter brand row (kind 11): the row's position goes to the holder's listener.
 */
class BrandRowClickCallback(private val holder: StoreFilterBrandListViewHolder, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(click: Any?) {
        holder.listener?.invoke(holder.bindingAdapterPosition)
    }
}
