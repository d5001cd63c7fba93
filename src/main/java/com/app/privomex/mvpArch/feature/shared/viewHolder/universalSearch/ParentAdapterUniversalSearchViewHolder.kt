package com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.CategoryResult

/**
 * A restaurant row of the universal search. A tap reaches [listener] with the row's position
 * (ViewClickDispatcher kind 3).
 */
class ParentAdapterUniversalSearchViewHolder(itemView: View, @JvmField val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    /** Told which restaurant row was tapped. */
    interface Listener {
        fun onParentItemClicked(position: Int)
    }

    private val name: TextView = itemView.requireViewById(R.id.searchRestaurantName)
    private val detail: TextView = itemView.requireViewById(R.id.searchRestaurantDetail)

    init {
        itemView.setOnClickListener(ViewClickDispatcher(this, 3))
    }

    fun bind(restaurant: CategoryResult) {
        name.text = restaurant.name
        detail.text = listOfNotNull(restaurant.cuisine, restaurant.address1, restaurant.estimatedTime)
            .filter { it.isNotBlank() }
            .joinToString(" · ")
    }
}
