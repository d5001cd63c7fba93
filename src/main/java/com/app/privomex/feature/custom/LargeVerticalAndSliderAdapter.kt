/*
 * Shows large vertical cards whose item may carry a nested horizontal slider of further
 * ReferenceItem values, drawn by LargeVerticalAndSliderImagesAdapter. Each bind fills the text and
 * the logo. When the item has slider entries, the bind also builds a fresh layout manager and
 * nested adapter for them. The divider is hidden on the last card. The view holder reads its views
 * through the generated ItemRecycle11Binding, and both the card click and the nested adapter
 * report to the listener given to the constructor.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.app.foodmandu.R
import com.app.foodmandu.databinding.ItemRecycle11Binding
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LargeVerticalAndSliderListener
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

class LargeVerticalAndSliderAdapter(
    val context: Context,
    val items: List<ReferenceItem?>,
    val listener: LargeVerticalAndSliderListener
) :
    RecyclerView.Adapter<LargeVerticalAndSliderAdapter.LargeVerticalViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LargeVerticalViewHolder, position: Int) {
        // A null item hides the slider. The text fields are still set, to null, and the logo falls
        // back to the bundled one.
        if (items[position] != null) {
            // The slider is shown only when referenceItemList is non-null and holds at least one
            // entry.
            if (!(items[position]?.referenceItemList.isNullOrEmpty() ||
                        items[position] == null || items[position]?.referenceItemList == null ||
                        items[position]?.referenceItemList?.isEmpty() == true)
            ) {
                // The copy is a new list that holds the same item objects. Setting layoutItemId
                // below therefore also changes the entries of the parent's referenceItemList,
                // tagging each slider item with the parent's layout id, or with 0 when that id is
                // absent.
                val mSliderItems = ArrayList(items[position]?.referenceItemList ?: emptyList())
                holder.nestedRecycler?.visibility = View.VISIBLE
                mSliderItems.forEach {
                    it.layoutItemId = items[holder.absoluteAdapterPosition]?.layoutItemId ?: 0
                }
                // A new layout manager and adapter replace the previous ones on each bind, so a
                // recycled holder that shows a slider displays this card's entries.
                holder.nestedRecycler?.layoutManager =
                    LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                val adapter = LargeVerticalAndSliderImagesAdapter(
                    mSliderItems,
                    listener
                )
                holder.nestedRecycler?.adapter = adapter
            } else {
                holder.nestedRecycler?.visibility = View.GONE
            }
        } else holder.nestedRecycler?.visibility = View.GONE

        holder.titleText?.text = items[position]?.title
        holder.subtitle1Text?.text = items[position]?.subtitle1
        holder.subtitle2Text?.text = items[position]?.subtitle2

        val logo = items[position]?.logo
        val logoImageHolder = holder.logoImage
        // A null or empty logo falls back to the bundled drawable; here Glide is bound to the
        // adapter's context rather than the view's.
        if (logo == null || items[position]?.logo?.isEmpty() == true) {
            logoImageHolder?.let {
                Glide.with(context)
                    .load(R.drawable.privomex_logo)
                    .into(it)
            }
        } else {
            logoImageHolder?.let {
                Glide.with(context)
                    .load(items[position]?.logo)
                    .into(it)
            }
        }

        // hide the divider after the last item
        if (position == items.size - 1) {
            holder.dividerView?.visibility = View.GONE
        } else
            holder.dividerView?.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LargeVerticalViewHolder {
        val binding = ItemRecycle11Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LargeVerticalViewHolder(binding)
    }

    inner class LargeVerticalViewHolder(binding: ItemRecycle11Binding) :
        RecyclerView.ViewHolder(binding.root) {
        val titleText: TextView
        val subtitle1Text: TextView
        val subtitle2Text: TextView
        val logoImage: RoundedImageView
        val nestedRecycler: RecyclerView?
        val dividerView: View?

        init {
            itemView.setOnClickListener {
                // The item passed on may be null, since the list allows null entries.
                listener.onItemClick(items[absoluteAdapterPosition])
            }

            ButterKnife.bind(this, itemView)

            titleText = binding.titleText
            subtitle1Text = binding.subtitle1Text
            subtitle2Text = binding.subtitle2Text
            logoImage = binding.logoRoundedImage
            nestedRecycler = binding.sliderRecycler
            dividerView = binding.divider

            // All three text lines get the black color resource once, when the holder is created,
            // not on each bind.
            itemView.context.resources?.getColor(R.color.black)?.let {
                titleText.setTextColor(it)
                subtitle1Text.setTextColor(it)
                subtitle2Text.setTextColor(it)
            }
        }
    }

}
