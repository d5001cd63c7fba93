package com.app.foodmandu.feature.cart.successDialog

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.callbacks3.DispatchClickListener
import com.app.foodmandu.databinding.ItemRecommendationListBinding
import com.app.foodmandu.feature.cart.checkoutSuccess.RecommendationItemViewHolder
import com.app.foodmandu.model.checkOutRecommendation.RecommendationItem

/**
 * A tapped recommendation of the success dialog opens what it links to from [fragment] (the store
 * or food, or the category): DispatchClickListener kind 4, given a holder that carries this callback.
 */
class RecommendationClickHandler(@JvmField val fragment: Fragment) :
    (RecommendationItem) -> Unit {
    override fun invoke(item: RecommendationItem) {
        val context = fragment.context ?: return
        val holder = RecommendationItemViewHolder(ItemRecommendationListBinding.inflate(LayoutInflater.from(context)), this)
        DispatchClickListener(holder, item, 4).onClick(holder.itemView)
    }
}
