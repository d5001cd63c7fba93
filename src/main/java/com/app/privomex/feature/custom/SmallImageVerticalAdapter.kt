/*
 * Lists non-null reference items as rows with a title, two subtitles, a logo, two optional
 * extra-info lines and a divider. Each bind sets every field of the row, so nothing from an
 * earlier item survives recycling. The divider is hidden only on the last row. Clicks go through
 * the holder, which resolves the item's linkId into link info and forwards it, with the layout
 * name and layoutItemId, to the optional listener.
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
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.SmallImageVerticalListener
import com.bumptech.glide.Glide

class SmallImageVerticalAdapter(
        val context: Context,
        val items: List<ReferenceItem>) : RecyclerView.Adapter<SmallImageVerticalAdapter.SmallImageVerticalViewHolder>() {

    /**
     * Set after construction; while it is null, clicks are ignored.
     */
    var listener: SmallImageVerticalListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SmallImageVerticalViewHolder, position: Int) {
        val viewHolder: SmallImageVerticalViewHolder = holder
        viewHolder.titleView.text = items[position].title
        viewHolder.subtitle1View.text = items[position].subtitle1
        viewHolder.subtitle2View.text = items[position].subtitle2

        // A null or empty logo loads logo_placeholder, so a recycled row never keeps an earlier
        // item's logo.
        if ((items[position].logo != null) && (items[position].logo!!.isNotEmpty()))
            Glide.with(viewHolder.logoView.context).load(items[position].logo).into(viewHolder.logoView)
        else
            Glide.with(viewHolder.logoView.context).load(R.drawable.logo_placeholder).into(viewHolder.logoView)

        // An empty extraInfo1 hides its view with GONE; the text is only written when there is
        // something to show.
        if (items[position].extraInfo1.length == 0)
            viewHolder.extraInfo1View.visibility = View.GONE
        else {
            viewHolder.extraInfo1View.text = items[position].extraInfo1
            viewHolder.extraInfo1View.visibility = View.VISIBLE
        }

        if (items[position].extraInfo2.length == 0)
            viewHolder.extraInfo2View.visibility = View.GONE
        else {
            viewHolder.extraInfo2View.text = items[position].extraInfo2
            viewHolder.extraInfo2View.visibility = View.VISIBLE
        }

        // if it is the last item then hide divider
        val lastItemNo = items.size - 1
        if (position == lastItemNo) {
            viewHolder.divider.visibility = View.GONE
        } else {
            viewHolder.divider.visibility = View.VISIBLE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallImageVerticalViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.small_image_vertical_row, parent, false)

        return SmallImageVerticalViewHolder(view)
    }

    inner class SmallImageVerticalViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Each child is looked up once, when the holder is built, and not on every bind.
         */
        val divider: View = itemView.findViewById(R.id.divider)
        val titleView: TextView = itemView.findViewById(R.id.titleView)
        val subtitle1View: TextView = itemView.findViewById(R.id.subtitle1View)
        val subtitle2View: TextView = itemView.findViewById(R.id.subtitle2View)
        val logoView: ImageView = itemView.findViewById(R.id.logoView)
        val extraInfo1View: TextView = itemView.findViewById(R.id.extraInfo1View)
        val extraInfo2View: TextView = itemView.findViewById(R.id.extraInfo2View)

        init {
            // The holder itself is the click listener, so the click handler can reach the current
            // position directly.
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            if (listener != null) {
                // The position is read at click time; link info is fetched only when linkId is
                // non-null, and the listener is read again through the outer adapter.
                val absolutePosition = absoluteAdapterPosition
                val layoutItemId = items[absoluteAdapterPosition].layoutItemId
                val item: ReferenceItem? = items.get(absolutePosition)
                val linkId: String? = (item?.linkId ?: null)
                val link = linkId?.let { ReferenceItem.getLinkInfo(it) }
                link?.let { this@SmallImageVerticalAdapter.listener?.onClick(it, link.layoutName, layoutItemId) }
            }
        }
    }

}
