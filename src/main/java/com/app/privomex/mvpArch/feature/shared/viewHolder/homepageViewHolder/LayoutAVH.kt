/*
 * Shows an "A" section as a horizontal row through FoodPriceCatAdapter. bindItems looks up the
 * see-more setting once and gives it both to the adapter and to a LayoutAVHBinding, the adapter's
 * click target. Taps come back through onClick, or onSeeMore for the see-more tile, and both end
 * in the screen's linkClick callback.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.feature.custom.FoodPriceCatAdapter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.SeeMoreSetting

/** Section "A": priced food categories in a row, with a see-more tile. */
class LayoutAVH(itemView: View, callbacks: HomeSectionCallbacks) : HomeSectionViewHolder(itemView, callbacks) {
    /**
     * A no-op until bindItems replaces it; it is replaced on each bind, so a see-more tap opens
     * the section bound last.
     */
    var onSeeMore: (SeeMoreSetting?) -> Any? = {}

    /**
     * Forwards the link, layout name and layout id unchanged.
     */
    fun onClick(link: Link, layoutName: String?, layoutId: Int) {
        callbacks.linkClick.invoke(link, layoutName, layoutId)
    }

    override fun bindItems(section: HomeCategoryItems, items: List<ReferenceItem>) {
        val seeMore = seeMoreOf(section)
        // The lambda captures this section; openSeeMore returns without calling linkClick when the
        // setting yields no link.
        onSeeMore = { openSeeMore(section, it) }
        // The items are copied into a new ArrayList, so the adapter gets its own list rather than
        // the caller's.
        val adapter = FoodPriceCatAdapter(itemView.context, ArrayList<Any?>(items), seeMore)
        adapter.clickListener = LayoutAVHBinding(items, this, seeMore)
        recycler?.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        recycler?.adapter = adapter
    }
}

/** Click target of the "A" adapter: its items, the section holder and the see-more setting. */
class LayoutAVHBinding(val items: List<ReferenceItem>, val binder: LayoutAVH, val seeMoreSetting: SeeMoreSetting?)
