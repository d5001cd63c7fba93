package kotlinx.serialization.descriptors

import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StoreFilterBrandListViewHolder

/**
 * The app's click lambda of a store-filter brand row that the shrinker placed under this name
 * (kind 11): the row's position goes to the holder's listener.
 */
class a_2(private val holder: StoreFilterBrandListViewHolder, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(click: Any?) {
        holder.listener?.invoke(holder.bindingAdapterPosition)
    }
}
