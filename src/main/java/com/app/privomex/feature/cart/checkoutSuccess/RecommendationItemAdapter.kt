/*
 * Binds each recommendation item in a horizontal list: a Glide image with a grey placeholder, a
 * title, two subtitles, and a tap that passes the item to the holder's callback. The list comes
 * from the holder that created this adapter, which refills it in place, so this adapter reads it
 * fresh on each bind and keeps no copy.
 */
package com.app.foodmandu.feature.cart.checkoutSuccess

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ItemRecommendationListBinding
import com.app.foodmandu.model.checkOutRecommendation.RecommendationItem
import com.bumptech.glide.Glide

class RecommendationItemAdapter(
    private val items: ArrayList<RecommendationItem>?,
    private val onRecommendationClicked: (RecommendationItem) -> Unit
) : RecyclerView.Adapter<RecommendationItemViewHolder>() {

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendationItemViewHolder {
        val binding = ItemRecommendationListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RecommendationItemViewHolder(binding, onRecommendationClicked)
    }

    override fun onBindViewHolder(holder: RecommendationItemViewHolder, position: Int) {
        if (!items.isNullOrEmpty()) {
            val recommendation = items[position]
            // An image request is made only for a non-empty URL. A null or empty image clears the
            // view of an earlier row's image.
            if (recommendation.image?.isNotEmpty() == true) {
                Glide.with(holder.binding.roundedImage.context)
                    .load(recommendation.image)
                    .placeholder(R.drawable.grey_banner)
                    .into(holder.binding.roundedImage)
            } else Glide.with(holder.binding.roundedImage.context).clear(holder.binding.roundedImage)
            holder.binding.tvTitle.text = recommendation.title
            holder.binding.tvSubTitle1.text = recommendation.subTitle1
            holder.binding.tvSubTitle2.text = recommendation.subTitle2

            // The listener is set again on every bind, so a recycled view reports the item it now
            // shows, not one it showed earlier.
            holder.itemView.setOnClickListener {
                holder.onRecommendationClicked(recommendation)
            }
        }
    }
}
