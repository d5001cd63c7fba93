/*
 * Lists ReferenceItem entries as price cards and can add one "see more" card at the end. The
 * constructor appends a null entry to stand for that last card. getItemCount counts it only when
 * the see-more setting has an image or a title, and getItemViewType marks the last index as type
 * 1. A price-card tap finds link info through clickListener's items at the same position, and a
 * tap on the see-more card passes the listener's seeMoreSetting to binder.onSeeMore.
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
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutAVHBinding
import com.bumptech.glide.Glide

/**
 * Adapter for food price cards, followed by an optional "see more" item
 */
class FoodPriceCatAdapter(
    val context: Context,
    val items: MutableList<Any?>?,
    val seeMore: SeeMoreSetting?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When null, price-card taps are ignored, but a tap on the see-more card asserts that it is
     * set.
     */
    var clickListener: LayoutAVHBinding? = null

    init {
        // The caller's list is changed in place and grows by one entry at construction.
        items?.add(null)
    }

    override fun getItemCount(): Int {
        if (items.isNullOrEmpty()) return 0

        // With 3 cards plus the null entry the list size is 4. A see-more setting with a title or
        // image shows all 4 items, otherwise 3 are shown. An icon alone does not make the card
        // appear.
        return if (seeMore?.image != null || seeMore?.title != null)
            items.size
        else items.size - 1
    }

    override fun getItemViewType(position: Int): Int {
        // When the see-more card is hidden, the count stops before this last index, so type 1 is
        // never asked for. A null list gives a count of 0, so this is not reached.
        return if (position == items?.size!! - 1) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == 0) {
            // The subtitle is hidden only for an empty string; a null subtitle keeps the view
            // visible with null text.
            if ((items?.get(position) as ReferenceItem?)?.subtitle1?.isEmpty() == true) {
                (holder as FoodPriceCatViewHolder).subtitleView.visibility = View.GONE
            } else {
                (holder as FoodPriceCatViewHolder).subtitleView.visibility = View.VISIBLE
                holder.subtitleView.text = (items?.get(position) as ReferenceItem?)?.subtitle1
            }

            (holder as FoodPriceCatViewHolder).titleView.text = (items?.get(position) as ReferenceItem?)?.title
            // A missing image URL or price is passed on as an empty string.
            val itemUrl: String = (items?.get(position) as ReferenceItem?)?.imageUrl.orEmpty()
            holder.priceTagImage.setFoodImage(itemUrl)
            holder.priceTagImage.setFoodPrice((items?.get(position) as ReferenceItem?)?.subtitle2.orEmpty())

        } else {
            holder as SeeMoreViewHolder
            val titleSeeMore = seeMore?.title
            holder.titleView.text = titleSeeMore

            // The background image and the icon are each loaded only when their URL is non-empty.
            if (seeMore?.image?.isNotEmpty() == true) {
                val imageUrl = seeMore.image
                Glide.with(holder.imageView.context)
                    .load(imageUrl)
                    .into(holder.imageView)
            }

            if (seeMore?.icon?.isNotEmpty() == true) {
                Glide.with(holder.iconView.context)
                    .load(seeMore.icon)
                    .into(holder.iconView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_all_food_price_cat, parent, false)
            FoodPriceCatViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_see_more_food_price_cat, parent, false)
            SeeMoreViewHolder(view)
        }
    }

    inner class FoodPriceCatViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val priceTagImage: PriceTagImageView = view.findViewById(R.id.food_price_cat_card)
        val titleView: TextView = view.findViewById(R.id.price_card_name_text)
        val subtitleView: TextView = view.findViewById(R.id.price_card_info_text)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            clickListener?.let {
                val viewPosition = absoluteAdapterPosition
                // Taps are skipped while the holder has no adapter position.
                if (viewPosition == RecyclerView.NO_POSITION) return
                // The layout id falls back to 0 when the entry or its id is null.
                val type: Int = items?.get(absoluteAdapterPosition).let { item -> (item as ReferenceItem?)?.layoutItemId } ?: 0
                // The link id is taken from the listener's items list at the same position as this
                // adapter's entry.
                val linkInfo = ReferenceItem.getLinkInfo(it.items[viewPosition].linkId)

                if (linkInfo != null) {
                    it.binder.onClick(linkInfo, linkInfo.layoutName, type)
                }
            }
        }
    }

    inner class SeeMoreViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val imageView: ImageView = view.findViewById(R.id.image_view_category_background)
        val titleView: TextView = view.findViewById(R.id.categeory_name_see_more)
        val iconView: ImageView = view.findViewById(R.id.image_view_icon)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            clickListener!!.let {
                it.binder.onSeeMore.invoke(it.seeMoreSetting)
            }
        }
    }

}
