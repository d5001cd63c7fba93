/*
 * Binds reference items to large rows that show a caption image, a logo, a title and two
 * subtitles, followed by a trailing "see more" row. The constructor always appends a null to the
 * given list, so the last index of the list is the see-more slot. getItemCount keeps that slot
 * only when the optional setting has an image or a type, and getItemViewType returns 1 for that
 * index and 0 for every other one. Binding reads items by position, and the holders pass clicks to
 * callbacks on bindListener.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.app.foodmandu.R
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutBVHBind1
import com.bumptech.glide.Glide
import z.ViewInflater

internal class LargeHorizonalAdapter(
    private val context: Context,
    private val items: MutableList<ReferenceItem?>,
    private val seeMoreSetting: SeeMoreSetting?
) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * The list is non-null, so it always grows by one, and the caller sees the extra null.
     */
    init {
        // Trailing slot for the "see more" entry.
        items.add(null)
    }


    /**
     * The item holder ignores clicks while this is null. The see-more holder expects it to be set.
     */
    var bindListener: LayoutBVHBind1? = null

    override fun getItemCount(): Int {
        if (items.isEmpty()) {
            return 0
        }

        // The elvis chain keeps the see-more slot when seeMoreSetting has a non-null image, or
        // failing that a non-null type. In every other case, including a null seeMoreSetting, the
        // count excludes the appended null. Example: 5 items give a size of 6; with an image set
        // the count is 6, and with neither image nor type it is 5.
        return seeMoreSetting?.image?.let { items.size } ?: seeMoreSetting?.type?.let { items.size }
        ?: (items.size - 1)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == items.size - 1) 1 else 0
    }

    /**
     * Binds the data to ViewHolder of Recycled View.
     *
     * @param holder ViewHolder i.e. holder
     * @param position Index of adapter
     */

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val holder = holder as LargeHorizontalViewHolder
                // Type 0 positions hold real items, because only the last index holds the appended
                // null.
                val item = items[position]
                val imageUrl =
                    item!!.imageUrl
                holder.captionImageView.setImage(imageUrl)

                holder.titleView.text = items[position]?.title

                holder.subtitle1View.text = items[position]?.subtitle1

                holder.subtitle2View.text = items[position]?.subtitle2

                // A non-empty logo URL is loaded. Otherwise the bundled logo_de drawable is
                // loaded, so a recycled row never keeps the previous item's logo.
                if (items[position]?.logo?.isNotEmpty() == true) Glide.with(holder.logoView.context)
                    .load(
                        items[position]?.logo
                    ).into(holder.logoView) else Glide.with(holder.logoView.context).load(
                    R.drawable.logo_de
                ).into(holder.logoView)

            }
            1 -> {
                // With no setting there is nothing to bind, and the row stays as it was inflated
                // or recycled.
                val digitView = seeMoreSetting ?: return
                val holder = holder as SeeMoreViewHolder
                holder.titleView.text = digitView.title

                // The image and icon load only when non-empty. Otherwise the views stay as they
                // were.
                digitView.image.let {
                    if (!it.isNullOrEmpty()) {
                        Glide.with(holder.imageView.context).load(it).into(holder.imageView)
                    }
                }

                digitView.icon.let {
                    if (!it.isNullOrEmpty()) {
                        Glide.with(holder.iconView.context).load(it).into(holder.iconView)
                    }
                }
            }
        }
    }

    /**
     * Inflates the item view for the given view type.
     *
     * @param parent ViewGroup
     * @param viewType Integer
     * @return Initialized ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 0 inflates the item layout, and any other type inflates the see-more layout.
        return if (viewType == 0) {
            val digitView =
                ViewInflater.inflate(context, R.layout.layout_b_list_item, parent, false, "inflate(...)")
            LargeHorizontalViewHolder(
                digitView
            )
        } else {
            val digitView =
                ViewInflater.inflate(context, R.layout.layout_b_list_item_see_more, parent, false, "inflate(...)")
            SeeMoreViewHolder(
                digitView
            )
        }
    }

    companion object {}

    inner class SeeMoreViewHolder internal constructor(view: View) : ViewHolder(view),
        View.OnClickListener {
        internal var imageView: ImageView
        internal var titleView: TextView
        internal var iconView: ImageView

        init {
            view.setOnClickListener(this)
            imageView = itemView.findViewById<ImageView>(R.id.layout_b_see_more_image)
            titleView = itemView.findViewById<TextView>(R.id.layout_b_see_more_title)
            iconView = itemView.findViewById<ImageView>(R.id.layout_b_see_more_icon)
        }

        /**
         * Hands the listener's layout to its onSeeMoreClick callback.
         */
        override fun onClick(view: View) {
            val value = bindListener!!.viewHolder.onSeeMoreClick
            value(bindListener!!.layout)
        }
    }


    inner class LargeHorizontalViewHolder internal constructor(view: View) : ViewHolder(view),
        View.OnClickListener {
        internal var captionImageView: TransparentCaptionImageView
        internal var logoView: ImageView
        internal var titleView: TextView
        internal var subtitle1View: TextView
        internal var subtitle2View: TextView

        init {
            view.setOnClickListener(this)
            captionImageView = itemView.findViewById<TransparentCaptionImageView>(R.id.layout_b_item_image)
            logoView = itemView.findViewById<ImageView>(R.id.layout_b_item_logo)
            titleView = itemView.findViewById<TextView>(R.id.layout_b_item_title)
            subtitle1View = itemView.findViewById<TextView>(R.id.layout_b_item_subtitle1)
            subtitle2View = itemView.findViewById<TextView>(R.id.layout_b_item_subtitle2)
        }

        /**
         * The row's position indexes both this adapter's items, for layoutItemId (0 when null),
         * and the listener's referenceItems, for the linkId. A null result from getLinkInfo drops
         * the click. Otherwise onItemClick receives the info, its layoutName and layoutItemId.
         */
        override fun onClick(view: View) {
            val listener = bindListener
            if (listener != null) {
                val position = this.absoluteAdapterPosition
                val layoutItemId = items[position]?.layoutItemId ?: 0
                val item = listener.referenceItems[position]
                val itemInfo = ReferenceItem.getLinkInfo(item!!.linkId) ?: return
                listener.viewHolder.onItemClick.invoke(itemInfo, itemInfo.layoutName, layoutItemId)
            }
        }
    }



}
