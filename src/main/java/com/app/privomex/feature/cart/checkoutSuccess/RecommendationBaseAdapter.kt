/*
 * Shows the checkout-success recommendations as a vertical list of sections, each with a title and
 * a horizontal row of items. On bind, the adapter refills the holder's own item list, which the
 * nested adapter also reads, and then tells that nested adapter to redraw. The same click callback
 * is passed down to every nested row.
 */
package com.app.foodmandu.feature.cart.checkoutSuccess

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.ItemRecommendationMainBinding
import com.app.foodmandu.model.checkOutRecommendation.RecommendationData
import com.app.foodmandu.model.checkOutRecommendation.RecommendationItem

class RecommendationBaseAdapter(
    private val recommendations: List<RecommendationData>?,
    private val onRecommendationClicked: (RecommendationItem) -> Unit
) : RecyclerView.Adapter<RecommendationBaseViewHolder>() {

    /**
     * A null section list shows zero rows.
     */
    override fun getItemCount(): Int = recommendations?.size ?: 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendationBaseViewHolder {
        val binding = ItemRecommendationMainBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RecommendationBaseViewHolder(binding, onRecommendationClicked)
    }

    override fun onBindViewHolder(holder: RecommendationBaseViewHolder, position: Int) {
        // The guard stops a null list from being indexed; for a non-null list, getItemCount
        // already keeps position in range.
        if (!recommendations.isNullOrEmpty()) {
            val item = recommendations[position]
            holder.binding.tvTitle.text = item.title
            // A recycled holder still holds the previous section's items, so without clearing
            // first the items would pile up.
            holder.items.clear()
            holder.items.addAll(item.items)
            holder.itemAdapter.notifyDataSetChanged()
        }
    }
}
