/*
 * Binds a fixed list of ReferenceItem values to large vertical cards, each with a caption image,
 * three text lines and a logo. onBindViewHolder fills every view from the item at that position.
 * Whenever a context is available, it also sizes the caption image in proportion to the screen
 * width. Taps go through the view holder to the LayoutDVHListener in listener, which resolves a
 * link and passes it to its binder callback.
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
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutDVHListener
import com.app.foodmandu.util.DensityUtils
import com.bumptech.glide.Glide

class LargeVerticalAdapter(val context: Context?, val items: List<ReferenceItem>) :
    RecyclerView.Adapter<LargeVerticalAdapter.LargeVerticalViewHolder>() {

    var listener: LayoutDVHListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LargeVerticalViewHolder, position: Int) {
        val data = items
        val image = data[position].imageUrl

        val captionImageHolder = holder.captionImage
        // The caption image is shown only for a non-empty URL; otherwise it is removed from the
        // layout with GONE.
        if (image != null && image.isNotEmpty()) {
            captionImageHolder.setImage(data[position].imageUrl)
            captionImageHolder.visibility = View.VISIBLE
        } else captionImageHolder.visibility = View.GONE


        // Both extra info fields must be non-null for every item, because the !! operators throw
        // on null.
        captionImageHolder.setCaption(
            data[position].extraInfo1!!,
            data[position].extraInfo2!!
        )
        holder.titleText.text = data[position].title
        holder.subtitle1Text.text = data[position].subtitle1
        holder.subtitle2Text.text = data[position].subtitle2

        val logo = data[position].logo
        val logoImageHolder = holder.logoImage
        // A null or empty logo falls back to the bundled drawable.
        if (logo == null || data[position].logo!!.isEmpty()) {
            Glide.with(logoImageHolder.context)
                .load(R.drawable.privomex_logo)
                .into(logoImageHolder)
        } else {
            Glide.with(logoImageHolder.context)
                .load(data[position].logo)
                .into(logoImageHolder)
        }
        if (context != null) {
            // The height is a fixed fraction of the screen width, so a width of 1080 gives an
            // image height of 519. Without a context, the layout's own height is kept.
            val mHeight = (DensityUtils.screenWidth(context) * 0.48055556f)
            val lp = captionImageHolder.layoutParams
            if (lp != null) {
                if (lp is ViewGroup.MarginLayoutParams) {
                    lp.height = mHeight.toInt()
                    captionImageHolder.layoutParams = lp
                } else {
                    lp.height = mHeight.toInt()
                    captionImageHolder.layoutParams = lp
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LargeVerticalViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_large_vertical, parent, false)
        return LargeVerticalViewHolder(view)
    }

    inner class LargeVerticalViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val captionImage: TransparentCaptionImageView
        val titleText: TextView
        val subtitle1Text: TextView
        val subtitle2Text: TextView
        val logoImage: ImageView

        init {
            view.setOnClickListener(this)
            captionImage = view.findViewById(R.id.verticalCaptionImage)
            titleText = view.findViewById(R.id.titleText)
            subtitle1Text = view.findViewById(R.id.subtitle1Text)
            subtitle2Text = view.findViewById(R.id.subtitle2Text)
            logoImage = view.findViewById(R.id.logoImage)
        }

        override fun onClick(view: View) {
            // Nothing happens while no listener is set. The layout id comes from this adapter's
            // items, and the link id comes from the listener's items at the same position. The
            // binder runs only when getLinkInfo returns a link.
            listener?.let {
                val layoutId = items[absoluteAdapterPosition].layoutItemId
                val link =
                    ReferenceItem.getLinkInfo(it.items[absoluteAdapterPosition].linkId)

                if (link != null) {
                    it.callbacks.binder.invoke(
                        link, link.layoutName, layoutId
                    )
                }
            }
        }

    }

}
