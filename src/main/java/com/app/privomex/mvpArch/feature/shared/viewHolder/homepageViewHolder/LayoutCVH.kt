/*
 * Shows a "C" section as a horizontal row of CircularDynamicListAdapter items. The adapter gets a
 * LayoutCVHCircularBinding holding the items and this holder, and onClick passes a tapped link
 * unchanged to the screen's linkClick callback.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.feature.custom.CircularDynamicListAdapter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem

/** Section "C": round image thumbnails in a row. */
class LayoutCVH(itemView: View, callbacks: HomeSectionCallbacks) : HomeSectionViewHolder(itemView, callbacks) {
    /**
     * The layout name and id are passed through as given, not taken from the section.
     */
    fun onClick(link: Link, layoutName: String?, layoutId: Int) {
        callbacks.linkClick.invoke(link, layoutName, layoutId)
    }

    override fun bindItems(section: HomeCategoryItems, items: List<ReferenceItem>) {
        // A new layout manager and adapter are set on every bind, so a recycled holder shows only
        // the new section; recycler is nullable, and both steps are skipped when the layout has no
        // rv_home_section.
        recycler?.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        recycler?.adapter = CircularDynamicListAdapter(itemView.context, items, LayoutCVHCircularBinding(items, this))
    }
}

/** Click target of the "C" adapter: its items and the section holder. */
class LayoutCVHCircularBinding(val items: List<ReferenceItem>, val binder: LayoutCVH)
