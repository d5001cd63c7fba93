/*
 * Holds one section row and its nested horizontal list. items is the same ArrayList passed to
 * itemAdapter, so the outer adapter changes what the nested list shows by mutating items and then
 * notifying itemAdapter.
 */
package com.app.foodmandu.feature.cart.checkoutSuccess

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.ItemRecommendationMainBinding
import com.app.foodmandu.model.checkOutRecommendation.RecommendationItem

class RecommendationBaseViewHolder(
    val binding: ItemRecommendationMainBinding,
    onRecommendationClicked: (RecommendationItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val items = ArrayList<RecommendationItem>()
    val itemAdapter: RecommendationItemAdapter

    init {
        binding.rvItems.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        itemAdapter = RecommendationItemAdapter(items, onRecommendationClicked)
        binding.rvItems.adapter = itemAdapter
    }

}
