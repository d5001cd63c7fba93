/*
 * Shows a "D" section as a vertical list through LargeVerticalAdapter. Its listener is a
 * LayoutDVHListener holding the items and this holder, and the public binder field exposes the
 * screen's linkClick callback to it.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.feature.custom.LargeVerticalAdapter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem

/** Section "D": large captioned cards stacked vertically. */
class LayoutDVH(itemView: View, callbacks: HomeSectionCallbacks) : HomeSectionViewHolder(itemView, callbacks) {
    /**
     * The same function object as callbacks.linkClick, read once at construction.
     */
    val binder: (Link, String?, Int) -> Any? = callbacks.linkClick

    override fun bindItems(section: HomeCategoryItems, items: List<ReferenceItem>) {
        val adapter = LargeVerticalAdapter(itemView.context, items)
        adapter.listener = LayoutDVHListener(items, this)
        // A LinearLayoutManager built from a context alone lays items out vertically.
        recycler?.layoutManager = LinearLayoutManager(itemView.context)
        recycler?.adapter = adapter
    }
}

/** Click target of the "D" adapter: its items and the section holder. */
class LayoutDVHListener(val items: List<ReferenceItem>, val callbacks: LayoutDVH)
