/*
 * Binds each RecommendationItem to a RecommendationBasketViewHolder, showing its title and a
 * quantity of zero. The holder's plus and minus buttons report changes to the one listener shared
 * by all rows.
 */
package com.app.foodmandu.feature.cart.recommendationDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.checkOutRecommendation.RecommendationItem

/** Items recommended with the cart, each with plus and minus to add it ([listener]). */
class RecommendationBasketAdapter(
    private val items: List<RecommendationItem>,
    private val listener: RecommendationBasketViewHolder.Listener
) : RecyclerView.Adapter<RecommendationBasketViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationBasketViewHolder =
        RecommendationBasketViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_recommendation_basket, parent, false), listener
        )

    override fun onBindViewHolder(holder: RecommendationBasketViewHolder, position: Int) {
        holder.title.text = items[position].title
        // Each bind resets the count, so a recycled holder never carries another item's quantity.
        // A row scrolled away and back also returns at zero.
        holder.quantity = 0
        holder.quantityText?.text = "0"
    }

    override fun getItemCount(): Int = items.size
}
