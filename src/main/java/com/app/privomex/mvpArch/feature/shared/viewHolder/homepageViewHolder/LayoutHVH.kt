/*
 * Shows an "H" section as a three-column grid through ThreeByTwoAdapter. The holder is the
 * adapter's ThreeByTwoListener itself, so tile taps pass through onClick to the screen's linkClick
 * callback.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.app.foodmandu.feature.custom.ThreeByTwoAdapter
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem

/** Section "H": square tiles, three to a row. */
class LayoutHVH(itemView: View, callbacks: HomeSectionCallbacks) :
    HomeSectionViewHolder(itemView, callbacks), ThreeByTwoListener {

    override fun onClick(link: Link, layoutName: String?, layoutId: Int) {
        callbacks.linkClick.invoke(link, layoutName, layoutId)
    }

    override fun bindItems(section: HomeCategoryItems, items: List<ReferenceItem>) {
        val adapter = ThreeByTwoAdapter(itemView.context, items)
        adapter.listener = this
        // Three spans per row: seven items fill two full rows and put one tile on a third.
        recycler?.layoutManager = GridLayoutManager(itemView.context, 3)
        recycler?.adapter = adapter
    }
}
