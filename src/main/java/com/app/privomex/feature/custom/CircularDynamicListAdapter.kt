/*
 * Binds ReferenceItem entries into round image cards in a RecyclerView. Each card loads its image
 * with Glide, or a placeholder when the URL is empty, and gets a right margin picked from the
 * device's screen width. A tap finds link info through the binding passed in as clickListener and
 * forwards it to that binding's binder together with the item's layout id.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutCVHCircularBinding
import com.bumptech.glide.Glide

/**
 * Every entry in items is cast to ReferenceItem when it is bound or tapped, so any other type
 * throws there.
 */
class CircularDynamicListAdapter(
    val context: Context,
    val items: List<Any?>,
    val clickListener: LayoutCVHCircularBinding
) : RecyclerView.Adapter<CircularDynamicListAdapter.CircularListViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CircularListViewHolder, position: Int) {
        val viewHolder = holder
        if ((items[position] as ReferenceItem).imageUrl.isEmpty()) {
            Glide.with(viewHolder.imageView.context)
                .load(R.drawable.placeholder_image)
                .into(viewHolder.imageView)
        } else {
            Glide.with(viewHolder.imageView.context)
                .load((items[position] as ReferenceItem).imageUrl)
                .into(viewHolder.imageView)
        }

        val data = items[position] as ReferenceItem

        val title = data.title
        viewHolder.titleView.text = title

        // Uses the system's display metrics, which describe the whole screen rather than this
        // app's window.
        val resources = Resources.getSystem()
        val metrics = resources.displayMetrics
        val widthPixels = metrics.widthPixels

        val params = viewHolder.container.layoutParams as ViewGroup.MarginLayoutParams
        // The screen width in dp is the pixel width divided by the density. For example, 720 px at
        // density 2 gives 360 dp and a margin of -24. 1080 px at density 3 gives 360 dp and -16.
        // 1080 px at density 2.5 gives 432 dp and 8, and any width above 1080 px gives 28.
        val margin = when {
            widthPixels <= 720 && (metrics.widthPixels / metrics.density) <= 360  -> -24
            widthPixels <= 1080 && (metrics.widthPixels / metrics.density) <= 360 -> -16
            widthPixels <= 1080 && (metrics.widthPixels / metrics.density) > 360 -> 8
            else -> 28
        }
        // The values are in pixels: a fixed 40 on the left, nothing above or below, and the chosen
        // value on the right.
        params.setMargins(40, 0, margin, 0)
        viewHolder.container.layoutParams = params
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircularListViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_material_image_card, parent, false)
        return CircularListViewHolder(view)
    }

    inner class CircularListViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val container: LinearLayout = view.findViewById(R.id.container_thumb)
        val imageView: ImageView = view.findViewById(R.id.image_view_category_icon)
        val titleView: TextView = view.findViewById(R.id.categeory_name)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The layout id comes from this adapter's list, but the link id comes from
            // clickListener.items at the same index, so the two lists must share positions.
            val type = (items[absoluteAdapterPosition] as ReferenceItem).layoutItemId
            clickListener.let {
                // If no link info is found for the link id, the tap does nothing.
                ReferenceItem.getLinkInfo(it.items[absoluteAdapterPosition].linkId)?.let { linkInfo ->
                    it.binder.onClick(linkInfo, linkInfo.layoutName, type)
                }
            }
        }
    }

}
