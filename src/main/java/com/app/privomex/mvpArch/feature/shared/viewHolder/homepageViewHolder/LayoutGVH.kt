/*
 * Shows a "G" section as a vertical SmallImageVerticalAdapter list. The holder is the adapter's
 * SmallImageVerticalListener itself, so a row tap comes back into onClick and goes on to the
 * screen's linkClick callback.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.feature.custom.SmallImageVerticalAdapter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem

/** Section "G": small image rows stacked vertically. */
class LayoutGVH(itemView: View, callbacks: HomeSectionCallbacks) :
    HomeSectionViewHolder(itemView, callbacks), SmallImageVerticalListener {

    /**
     * The layout name and id are whatever the adapter passes; nothing is looked up here.
     */
    override fun onClick(link: Link, layoutName: String?, layoutId: Int) {
        callbacks.linkClick.invoke(link, layoutName, layoutId)
    }

    override fun bindItems(section: HomeCategoryItems, items: List<ReferenceItem>) {
        val adapter = SmallImageVerticalAdapter(itemView.context, items)
        // The holder is the listener, so no extra listener object is made for each bind.
        adapter.listener = this
        recycler?.layoutManager = LinearLayoutManager(itemView.context)
        recycler?.adapter = adapter
    }
}
