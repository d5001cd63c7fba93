package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.feature.custom.LargeHorizonalFoodAdapter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.SeeMoreSetting

/** Section "F": large food cards with prices in a row, with a see-more tile. */
class LayoutFVH(itemView: View, callbacks: HomeSectionCallbacks) : HomeSectionViewHolder(itemView, callbacks) {
    val binder: (Link, String?, Int) -> Any? = callbacks.linkClick
    var onSeeMore: (SeeMoreSetting?) -> Any? = {}

    override fun bindItems(section: HomeCategoryItems, items: List<ReferenceItem>) {
        val seeMore = seeMoreOf(section)
        onSeeMore = { openSeeMore(section, it) }
        val adapter = LargeHorizonalFoodAdapter(itemView.context, ArrayList<ReferenceItem?>(items), seeMore)
        adapter.listener = LayoutFVHListener(items, seeMore, this)
        recycler?.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        recycler?.adapter = adapter
    }
}

/** Click target of the "F" adapter: its items, the see-more setting and the section holder. */
class LayoutFVHListener(val items: List<ReferenceItem>, val seeMore: SeeMoreSetting?, val callbacks: LayoutFVH)
