package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.SeeMoreSetting

/** A home section: its header is bound by the screen, its items by the section's own adapter. */
abstract class HomeSectionViewHolder(itemView: View, val callbacks: HomeSectionCallbacks) :
    RecyclerView.ViewHolder(itemView) {

    val recycler: RecyclerView? = itemView.findViewById(R.id.rv_home_section)

    open fun bind(section: HomeCategoryItems, layoutName: String, items: List<ReferenceItem>) {
        callbacks.titleBinder.invoke(itemView, section, layoutName)
        bindItems(section, items)
    }

    abstract fun bindItems(section: HomeCategoryItems, items: List<ReferenceItem>)

    /** The section's see-more setting, or null. */
    fun seeMoreOf(section: HomeCategoryItems): SeeMoreSetting? = HomeCategoryItems.getsettings(section.seeMoreSettingId)

    /** Opens a see-more tile's link, reported as the section's "SeeMore". */
    fun openSeeMore(section: HomeCategoryItems, setting: SeeMoreSetting?) {
        val link = SeeMoreSetting.getLinkInfo(setting?.linkId) ?: return
        callbacks.linkClick.invoke(link, "SeeMore", section.layoutId)
    }
}
