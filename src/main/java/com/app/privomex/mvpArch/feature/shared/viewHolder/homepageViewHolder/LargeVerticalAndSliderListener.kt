package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem

/** Taps in a vertical list with slides: a whole row, a row by its layout id and link id, or one slide's link. */
interface LargeVerticalAndSliderListener {
    fun onItemClick(item: ReferenceItem?)

    fun onItemClick(layoutItemId: Int, linkId: Any?)

    fun onClick(link: Link, layoutName: String?, layoutId: Int)
}
