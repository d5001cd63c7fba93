package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.feature.custom.ImageNameQuantityPriceAdapter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.SeeMoreSetting

/** Section "E": image, name, quantity and price tiles in a row, with a see-more tile. */
class LayoutEVH(itemView: View, callbacks: HomeSectionCallbacks) : HomeSectionViewHolder(itemView, callbacks) {
    val onItemClick: (Link, String?, Int) -> Any? = callbacks.linkClick
    val onSeeMoreClick: (HomeCategoryItems) -> Any? = callbacks.seeMoreClick

    override fun bindItems(section: HomeCategoryItems, items: List<ReferenceItem>) {
        val adapter = ImageNameQuantityPriceAdapter(itemView.context, ArrayList<ReferenceItem?>(items), seeMoreOf(section) ?: SeeMoreSetting())
        adapter.bindListener = LayoutEVHBind1(items, section, this)
        recycler?.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        recycler?.adapter = adapter
    }
}

/** Click target of the "E" adapter: its items, the section and the section holder. */
class LayoutEVHBind1(val referenceItems: List<ReferenceItem?>, val layout: HomeCategoryItems, val viewHolder: LayoutEVH)
