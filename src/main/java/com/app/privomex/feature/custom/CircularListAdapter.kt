/*
 * Shows CategoryItem icons and titles in round cards, using a placeholder image for an empty icon
 * URL. A tap sends the category id at that position to the binder of the LayoutCategoryBinding
 * held in clickListener.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LayoutCategoryBinding
import com.bumptech.glide.Glide

class CircularListAdapter(
    val context: Context,
    val categories: ArrayList<Any?>
) : RecyclerView.Adapter<CircularListAdapter.CircularListViewHolder>() {

    /**
     * Must be set before any card is tapped, since onClick asserts it is not null.
     */
    var clickListener: LayoutCategoryBinding? = null

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: CircularListViewHolder, position: Int) {

        val viewHolder = holder

        val url = (categories[position] as CategoryItem).icon

        // The placeholder is used only for a non-null empty string; a null icon takes the second
        // branch and is handed to Glide as is.
        if ((url?.isEmpty() == true)) {
            Glide.with(viewHolder.iconView.context)
                .load(R.drawable.placeholder_image)
                .into(viewHolder.iconView)
        } else {
            Glide.with(viewHolder.iconView.context)
                .load((categories[position] as CategoryItem).icon)
                .into(viewHolder.iconView)
        }

        val title = (categories[position] as CategoryItem).title
        viewHolder.titleView.text = title

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircularListViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_material_image_card, parent, false)
        return CircularListViewHolder(view)
    }

    inner class CircularListViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val iconView: ImageView = view.findViewById(R.id.image_view_category_icon)
        val titleView: TextView = view.findViewById(R.id.categeory_name)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            clickListener!!.let {
                val position = absoluteAdapterPosition
                // The id is read from the listener's own categories list at the tapped position,
                // not from this adapter's list.
                it.binder.callback((it.categories[position] as CategoryItem).categoryId)
            }
        }
    }
}
