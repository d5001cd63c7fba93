/*
 * Binds a list of reference items to rows showing an image, a title and up to two subtitles,
 * followed by an optional trailing "see more" row. When the list is non-null, the constructor
 * appends a null to it, so the last index of the list is the see-more slot. getItemCount drops
 * that slot when the setting has neither image nor title, and getItemViewType returns 1 for the
 * last index and 0 for every other one. onCreateViewHolder inflates a layout for each type and
 * onBindViewHolder fills it in. Both holders send clicks through bindListener, so clicks do
 * nothing until it is set.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.app.foodmandu.R
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutEVHBind1
import com.bumptech.glide.Glide
import z.ViewInflater

internal class ImageNameQuantityPriceAdapter(
    private val context: Context,
    private val items: MutableList<ReferenceItem?>?,
    private val seeMoreSetting: SeeMoreSetting
) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * This changes the caller's list: 3 items become 4, and index 3 is the see-more slot. Each
     * adapter built on the same list appends one more null.
     */
    init {
        // Trailing slot for the "see more" entry.
        items?.add(null)
    }

    /**
     * Both holders read this when a click happens and ignore the click while it is null.
     */
    var bindListener: LayoutEVHBind1? = null

    /**
     * Adapter Size.
     */
    override fun getItemCount(): Int {
        if (items.isNullOrEmpty())
            return 0

        // Example: 3 items plus the appended null give a size of 4. With no see-more image or
        // title the count is 3, so the null slot is never bound. An icon alone does not keep the
        // slot.
        if (seeMoreSetting.image == null && seeMoreSetting.title == null) {
            return items.size - 1
        }

        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type comes from the backing list, not from getItemCount, so the appended null at the
        // last index is type 1 and every earlier index is type 0.
        return if (position == items!!.size - 1) 1 else 0
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> with(holder as ImageNameQuantityPriceViewHolder) {
                // The badge is set first, after any load of a recycled row is cleared, so a row
                // without an image URL shows the badge rather than a recycled row's picture. Glide
                // replaces it when a URL is present.
                Glide.with(imageView.context).clear(imageView)
                val drawable = context.getDrawable(R.drawable.badge_ad)
                imageView.setImageDrawable(drawable)

                // The URL must be non-null and non-empty. The placeholder shows while Glide loads
                // the image.
                if (items?.get(position)?.imageUrl != null && items.get(position)?.imageUrl?.isNotEmpty() == true)
                    Glide.with(imageView.context)
                        .load(items.get(position)?.imageUrl).placeholder(R.drawable.placeholder)
                        .into(imageView)

                titleView.text = items?.get(position)?.title

                val subtitle1 = items?.get(position)?.subtitle1
                val subtitle2 = items?.get(position)?.subtitle2

                // Each subtitle view is set to GONE when its value is null or empty and made
                // VISIBLE with the text otherwise. A recycled row therefore never keeps the
                // previous item's visibility.
                subtitle1?.takeIf { it.isNotEmpty() }?.let {
                    subtitle1View.apply {
                        visibility = View.VISIBLE
                        text = items?.get(position)?.subtitle1
                    }
                } ?: run {

                    subtitle1View.visibility = View.GONE
                }

                subtitle2?.takeIf { it.isNotEmpty() }?.let {
                    subtitle2View.apply {
                        visibility = View.VISIBLE
                        text = items?.get(position)?.subtitle2
                    }
                } ?: run {
                    subtitle2View.visibility = View.GONE
                }


            }
            1 -> with(holder as SeeMoreViewHolder) {
                titleView.text = seeMoreSetting.title

                // The image and icon load only when their strings are non-empty. Otherwise the
                // views keep whatever they last showed.
                seeMoreSetting.image.let {
                    if (!it.isNullOrEmpty()) {
                        Glide.with(imageView.context).load(it).into(imageView)
                    }
                }

                seeMoreSetting.icon.let {
                    if (!it.isNullOrEmpty()) {
                        Glide.with(iconView.context).load(it).into(iconView)
                    }
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 0 gets the item layout, and any other type gets the see-more layout.
        return if (viewType == 0) {
            val digitView =
                ViewInflater.inflate(context, R.layout.layout_e_list_item, parent, false, "inflate(...)")
            ImageNameQuantityPriceViewHolder(
                digitView
            )
        } else {
            val digitView =
                ViewInflater.inflate(context, R.layout.layout_e_list_item_see_more, parent, false, "inflate(...)")
            SeeMoreViewHolder(
                digitView
            )
        }

    }

    companion object {}

    inner class SeeMoreViewHolder internal constructor(view: View) : ViewHolder(view),
        View.OnClickListener {
        internal var imageView: ImageView
        internal var iconView: ImageView
        internal var titleView: android.widget.TextView

        init {
            view.setOnClickListener(this)

            imageView = view.findViewById(R.id.layout_e_see_more_image)
            iconView = view.findViewById(R.id.layout_e_see_more_icon)
            titleView = view.findViewById(R.id.layout_e_see_more_title)
        }

        /**
         * Hands the listener's layout to its onSeeMoreClick callback.
         */
        override fun onClick(view: View) {
            bindListener?.let {
                it.viewHolder.onSeeMoreClick.invoke(it.layout)
            }
        }
    }


    inner class ImageNameQuantityPriceViewHolder internal constructor(view: View) :
        ViewHolder(view),
        View.OnClickListener {
        internal var imageView: ImageView
        internal var titleView: android.widget.TextView
        internal var subtitle1View: android.widget.TextView
        internal var subtitle2View: android.widget.TextView

        init {
            view.setOnClickListener(this)

            imageView = view.findViewById(R.id.layout_e_item_image)
            titleView = view.findViewById(R.id.layout_e_item_title)
            subtitle1View = view.findViewById(R.id.layout_e_item_subtitle1)
            subtitle2View = view.findViewById(R.id.layout_e_item_subtitle2)


        }

        /**
         * The row's current position indexes two lists. This adapter's items supply layoutItemId,
         * which is 0 when missing, and the listener's referenceItems supply the linkId. When
         * getLinkInfo returns null the click is dropped. Otherwise onItemClick receives the info,
         * its layoutName and layoutItemId.
         */
        override fun onClick(view: View) {
            bindListener?.let {
                val position = this.absoluteAdapterPosition
                val layoutItemId = items?.get(position)?.layoutItemId ?: 0
                val item = it.referenceItems.get(position)
                val itemInfo = ReferenceItem.getLinkInfo(item!!.linkId)

                if (itemInfo == null)
                    return

                it.viewHolder.onItemClick.invoke(itemInfo, itemInfo.layoutName, layoutItemId)
            }
        }
    }


}
