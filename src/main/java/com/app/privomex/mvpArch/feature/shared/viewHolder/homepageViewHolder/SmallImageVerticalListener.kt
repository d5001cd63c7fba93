package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import com.app.foodmandu.model.Link

/** Tap on a small vertical row: its link, the link's layout name and the section's layout id. */
interface SmallImageVerticalListener {
    fun onClick(link: Link, layoutName: String?, layoutId: Int)
}
