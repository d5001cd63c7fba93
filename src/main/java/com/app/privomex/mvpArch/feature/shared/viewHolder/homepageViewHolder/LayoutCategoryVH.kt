package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.feature.custom.CircularListAdapter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.listener.CategoryItem

/** Section "CATEGORIES": the section's own food categories (its items' links) in a row; a tap opens the category's vendors. */
class LayoutCategoryVH(itemView: View, callbacks: HomeSectionCallbacks) : HomeSectionViewHolder(itemView, callbacks) {
    val callback: (Long) -> Any? = callbacks.categoryClick

    override fun bindItems(section: HomeCategoryItems, items: List<ReferenceItem>) {
        val categories = ArrayList<Any?>(items.mapNotNull { item -> ReferenceItem.getLinkInfo(item.linkId)?.let { CategoryItem.getById(it.category_id) } })
        val adapter = CircularListAdapter(itemView.context, categories)
        adapter.clickListener = LayoutCategoryBinding(categories, this)
        recycler?.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        recycler?.adapter = adapter
    }
}

/** Click target of the category adapter: the categories and the section holder. */
class LayoutCategoryBinding(val categories: List<Any?>, val binder: LayoutCategoryVH)
