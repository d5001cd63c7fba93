package com.app.foodmandu.feature.cart.recommendationDialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
/**
 * One recommended item with its quantity to add: plus and minus change [quantity] and tell
 * [listener] (RecommendationQuantityClickListener 0 and 1).
 */
class RecommendationBasketViewHolder(itemView: View, @JvmField val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    /** Told of a changed quantity of the row at a position. */
    interface Listener {
        fun onAddClicked(position: Int, quantity: Int)

        fun onMinusClicked(position: Int, quantity: Int)
    }

    @JvmField
    var quantity = 0

    @JvmField
    val quantityText: TextView? = itemView.findViewById(R.id.tv_recommendation_quantity)

    val title: TextView = itemView.findViewById(R.id.tv_recommendation_title)

    init {
        itemView.findViewById<View>(R.id.btn_recommendation_add).setOnClickListener(RecommendationQuantityClickListener(this, 0))
        itemView.findViewById<View>(R.id.btn_recommendation_minus).setOnClickListener(RecommendationQuantityClickListener(this, 1))
    }
}
