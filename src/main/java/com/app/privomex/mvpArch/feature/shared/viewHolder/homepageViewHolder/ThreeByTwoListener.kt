package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import com.app.foodmandu.model.Link

/** Tap on a square tile: its link, the link's layout name and the section's layout id. */
interface ThreeByTwoListener {
    fun onClick(link: Link, layoutName: String?, layoutId: Int)
}
