package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.LambdaDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem

/**
 * A sub-menu chip of the restaurant page; a tap hands its position and sub-category id to
 * [onSubCategoryClick] (LambdaDispatcher's fallback case).
 */
class SubCategoryListViewHolder(itemView: View, @JvmField val onSubCategoryClick: (Int?, Int?) -> Unit) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: SubCategoriesItem?, title: String?) {
        itemView.requireViewById<TextView>(R.id.subCategoryName).text = title
        itemView.setOnClickListener { LambdaDispatcher(this, item, 10).invoke(bindingAdapterPosition) }
    }
}
