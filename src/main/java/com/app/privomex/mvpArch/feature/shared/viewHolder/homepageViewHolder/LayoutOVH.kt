/*
 * Shows "K" and "O" sections as one banner image taken from the first item and loaded with Glide.
 * Taps go to a ClickDispatcher that holds a copy of the items and this holder, and onLinkClick
 * exposes the screen's linkClick callback.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View
import android.widget.ImageView
import app.ui.listeners.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.bumptech.glide.Glide

/** Sections "K" and "O": one banner; a tap opens the first item's link. */
class LayoutOVH(itemView: View, callbacks: HomeSectionCallbacks) : HomeSectionViewHolder(itemView, callbacks) {
    val onLinkClick: (Link, String?, Int) -> Any? = callbacks.linkClick
    private val banner: ImageView? = itemView.findViewById(R.id.iv_home_banner)

    override fun bindItems(section: HomeCategoryItems, items: List<ReferenceItem>) {
        val image = items.firstOrNull()?.imageUrl
        banner?.let {
            // A null or empty URL, including the case of an empty item list, sets the placeholder
            // directly without calling Glide.
            if (image.isNullOrEmpty()) it.setImageResource(R.drawable.rectangle_image_placeholder)
            else Glide.with(it.context).load(image).placeholder(R.drawable.rectangle_image_placeholder).into(it)
        }
        // The click listener is set only when there is at least one item for the tap to open.
        if (items.isNotEmpty()) banner?.setOnClickListener(ClickDispatcher(ArrayList(items), this, 2))
    }
}
