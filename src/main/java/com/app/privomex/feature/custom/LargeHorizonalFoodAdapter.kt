/*
 * Feeds a horizontal RecyclerView with large food cards built from ReferenceItem values,
 * optionally followed by one trailing "see more" card built from a SeeMoreSetting. The constructor
 * appends a null to the caller's list, which reserves its last index for that card. getItemCount
 * then shows or hides that slot, and getItemViewType maps it to type 1. onCreateViewHolder and
 * onBindViewHolder branch on that type. Taps on either card go to the LayoutFVHListener in
 * listener, which must be assigned before a tap because both click handlers use !!.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.SeeMoreSetting
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutFVHListener
import com.bumptech.glide.Glide

class LargeHorizonalFoodAdapter(
    val context: Context,
    val items: MutableList<ReferenceItem?>,
    val seeMoreSetting: SeeMoreSetting?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: LayoutFVHListener? = null

    /**
     * The null is added to the list that was passed in, not to a copy, so the caller's list grows
     * by one entry.
     */
    init {
        // trailing slot for the "see more" item
        items.add(null)
    }

    override fun getItemCount(): Int {
        // The see-more slot is counted only when a setting exists with an image or a title. For
        // example, with three food items the list holds four entries, so the count is 4 with such
        // a setting and 3 without it, which keeps the trailing null out of view.
        return if (items.isNullOrEmpty()) 0
        else if (seeMoreSetting != null && (seeMoreSetting.image != null || seeMoreSetting.title != null)) items.size
        else items.size - 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last index, the slot added in init, is type 1; every other position is a food
        // card.
        return if (position == items.size - 1) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val holder = holder as LargeHorizontalFoodViewHolder
            holder.priceTagImage.setFoodImage(items[position]?.imageUrl ?: "")
            holder.priceTagImage.setFoodPrice(items[position]?.subtitle2 ?: "")
            holder.titleText.text = items[position]?.title
            holder.subtitle1Text.text = items[position]?.subtitle1
            holder.subtitle3Text.text = items[position]?.subtitle3

            // Only a non-null empty logo selects the bundled drawable; a null logo takes the else
            // branch and is handed to Glide unchanged.
            if (items[position]?.logo?.isEmpty() == true) {
                Glide.with(holder.logoImage.context)
                    .load(R.drawable.privomex_logo)
                    .into(holder.logoImage)
            } else {
                Glide.with(holder.logoImage.context)
                    .load(items[position]?.logo)
                    .into(holder.logoImage)
            }
            return
        }

        val holder = holder as SeeMoreViewHolder
        // Type 1 is reachable only when getItemCount included the trailing slot, and that requires
        // a non-null setting.
        val data = seeMoreSetting!!
        holder.titleText.text = data.title
        // The image and the icon are each loaded only when their URL is non-empty.
        if (!data.image.isNullOrEmpty())
            Glide.with(holder.imageView.context)
                .load(data.image)
                .into(holder.imageView)
        if (!data.icon.isNullOrEmpty())
            Glide.with(holder.iconImage.context)
                .load(data.icon)
                .into(holder.iconImage)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_food_large, parent, false)
            return LargeHorizontalFoodViewHolder(view)
        }

        val view = LayoutInflater.from(context).inflate(R.layout.item_recycle_see_more_large, parent, false)
        return SeeMoreViewHolder(view)
    }

    inner class LargeHorizontalFoodViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val priceTagImage: PriceTagImageView
        val titleText: TextView
        val subtitle1Text: TextView
        val subtitle3Text: TextView
        val logoImage: ImageView

        init {
            view.setOnClickListener(this)
            priceTagImage = view.findViewById(R.id.priceTagImage)
            titleText = view.findViewById(R.id.foodTitleText)
            subtitle1Text = view.findViewById(R.id.foodSubtitle1Text)
            subtitle3Text = view.findViewById(R.id.subtitle3_text)
            logoImage = view.findViewById(R.id.foodLogoImage)
        }

        override fun onClick(view: View) {
            // The layout id is read from this adapter's list, while the link id is read from the
            // listener's list, both at the same adapter position. Nothing is invoked when
            // getLinkInfo returns null.
            val layoutId = items[absoluteAdapterPosition]?.layoutItemId ?: 0
            val link = ReferenceItem.getLinkInfo(listener!!.items[absoluteAdapterPosition].linkId)
            link?.let {
                listener!!.callbacks.binder.invoke(
                    it,
                    it.layoutName,
                    layoutId
                )
            }
        }

    }

    inner class SeeMoreViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val imageView: ImageView
        val titleText: TextView
        val iconImage: ImageView

        init {
            view.setOnClickListener(this)
            imageView = view.findViewById(R.id.large_see_more_image)
            titleText = view.findViewById(R.id.large_see_more_title)
            iconImage = view.findViewById(R.id.large_see_more_icon)
        }

        override fun onClick(view: View) {
            listener!!.let {
                // Passes the listener's own seeMore value to its onSeeMore callback.
                listener!!.callbacks.onSeeMore.invoke(
                    it.seeMore
                )
            }
        }

    }

    companion object {
        /**
         * These name the view type values 0 and 1 that getItemViewType returns.
         */
        const val normalView: Int = 0
        const val seeMoreView: Int = 1
    }

}
