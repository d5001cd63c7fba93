/*
 * Shows reference items as square image tiles with a title, each sized to a third of the display
 * width less 32 dp. Binding loads the image, or a placeholder when the URL is empty, and then
 * resizes both the image and the title. A click resolves the item's linkId into link info and
 * forwards it, with the layout name and layoutItemId, to the listener.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.ThreeByTwoListener
import com.app.foodmandu.util.DensityUtils
import com.bumptech.glide.Glide

class ThreeByTwoAdapter(
    val context: Context,
    val items: List<ReferenceItem>) : RecyclerView.Adapter<ThreeByTwoAdapter.ThreeByTwoViewHolder>() {

    /**
     * Must be set before any tile is clicked, because onClick dereferences it with !!.
     */
    var listener: ThreeByTwoListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ThreeByTwoViewHolder, position: Int) {
        val viewHolder: ThreeByTwoViewHolder = holder

        // glide images
        if (items[position].imageUrl.isEmpty()) {
            Glide.with(viewHolder.bannerImage.context)
                .load(R.drawable.logo_placeholder)
                .into(viewHolder.bannerImage)
        } else {
            Glide.with(viewHolder.bannerImage.context)
                .load(items[position].imageUrl)
                .into(viewHolder.bannerImage)
        }
        // texts
        viewHolder.titleView.text = items[position].title

        if (context != null) {
            val layoutParams: FrameLayout.LayoutParams = viewHolder.bannerImage.layoutParams as FrameLayout.LayoutParams
            // Integer division. For example, a 1080 px display where 32 dp comes to 96 px gives
            // (1080 - 96) / 3 = 328 px for both width and height.
            layoutParams.width = (DensityUtils.getDisplayWidth(context) - DensityUtils.dpToPx(32)) / 3
            layoutParams.height = (DensityUtils.getDisplayWidth(context) - DensityUtils.dpToPx(32)) / 3
            viewHolder.bannerImage.layoutParams = layoutParams
            // The same params object is shared by both views, so the title gets the same square
            // size, and a later change to it affects both.
            viewHolder.titleView.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreeByTwoViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.three_by_two_image_row, parent, false)

        return ThreeByTwoViewHolder(view)
    }

    inner class ThreeByTwoViewHolder (
            itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val bannerImage: ImageView = itemView.findViewById(R.id.bannerImage)
        val titleView: TextView = itemView.findViewById(R.id.bannerTitle)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Inside the with block, this@with is the listener, so the last line calls the
            // listener's onClick, not this holder's.
            with(listener!!) {
                val absolutePosition = absoluteAdapterPosition
                val layoutItemId = items[absoluteAdapterPosition].layoutItemId
                val item: ReferenceItem? = items.get(absolutePosition)
                val linkId: String? = (item?.linkId ?: null)
                val link = linkId?.let { ReferenceItem.getLinkInfo(it) }
                link?.let { this@with.onClick(it, link.layoutName, layoutItemId) }
            }
        }
    }
}
