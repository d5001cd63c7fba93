package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.feature.custom.LargeHorizonalAdapter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem

/** Section "B": large captioned vendor cards in a row, with a see-more tile. */
class LayoutBVH(itemView: View, callbacks: HomeSectionCallbacks) : HomeSectionViewHolder(itemView, callbacks) {
    val onItemClick: (Link, String?, Int) -> Any? = callbacks.linkClick
    val onSeeMoreClick: (HomeCategoryItems) -> Any? = callbacks.seeMoreClick

    override fun bindItems(section: HomeCategoryItems, items: List<ReferenceItem>) {
        val adapter = LargeHorizonalAdapter(itemView.context, ArrayList<ReferenceItem?>(items), seeMoreOf(section))
        adapter.bindListener = LayoutBVHBind1(items, section, this)
        recycler?.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        recycler?.adapter = adapter
    }
}

/** Click target of the "B" adapter: its items, the section and the section holder. */
class LayoutBVHBind1(val referenceItems: List<ReferenceItem?>, val layout: HomeCategoryItems, val viewHolder: LayoutBVH)
