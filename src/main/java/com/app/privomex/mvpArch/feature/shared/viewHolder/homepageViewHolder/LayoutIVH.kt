/*
 * Lays out "I", "J" and "NEARBY" sections vertically with LargeVerticalAndSliderAdapter and is
 * that adapter's LargeVerticalAndSliderListener. Each of the three tap paths ends in the screen's
 * linkClick. The two row paths look the Link up themselves and take its layout name from it; the
 * slide path receives the Link ready made.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.feature.custom.LargeVerticalAndSliderAdapter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem

/** Sections "I", "J" and "NEARBY": vendor rows with their slides. */
class LayoutIVH(itemView: View, callbacks: HomeSectionCallbacks) :
    HomeSectionViewHolder(itemView, callbacks), LargeVerticalAndSliderListener {

    override fun onItemClick(item: ReferenceItem?) {
        // When getLinkInfo yields null, the tap is dropped and linkClick is not called.
        val link = ReferenceItem.getLinkInfo(item?.linkId) ?: return
        // A null item gives layout id 0.
        callbacks.linkClick.invoke(link, link.layoutName, item?.layoutItemId ?: 0)
    }

    override fun onItemClick(layoutItemId: Int, linkId: Any?) {
        // The link id arrives untyped, so toString is used for the lookup: an Int 42 becomes "42",
        // and a null id stays null.
        val link = ReferenceItem.getLinkInfo(linkId?.toString()) ?: return
        callbacks.linkClick.invoke(link, link.layoutName, layoutItemId)
    }

    override fun onClick(link: Link, layoutName: String?, layoutId: Int) {
        callbacks.linkClick.invoke(link, layoutName, layoutId)
    }

    override fun bindItems(section: HomeCategoryItems, items: List<ReferenceItem>) {
        recycler?.layoutManager = LinearLayoutManager(itemView.context)
        recycler?.adapter = LargeVerticalAndSliderAdapter(itemView.context, items, this)
    }
}
