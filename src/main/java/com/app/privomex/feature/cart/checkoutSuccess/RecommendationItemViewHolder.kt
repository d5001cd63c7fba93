/*
 * Carries the views of one recommendation item and the callback that the item adapter calls when
 * the row is tapped.
 */
package com.app.foodmandu.feature.cart.checkoutSuccess

import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.ItemRecommendationListBinding
import com.app.foodmandu.model.checkOutRecommendation.RecommendationItem

class RecommendationItemViewHolder(
    val binding: ItemRecommendationListBinding,
    val onRecommendationClicked: (RecommendationItem) -> Unit
) : RecyclerView.ViewHolder(binding.root)
