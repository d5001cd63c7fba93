/*
 * Shows one rating photo with Glide and sets a ViewClickDispatcher on the row at each bind.
 * onImageClick passes a tapped position on to the callback given at construction.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.bumptech.glide.Glide

/** One photo of a rating; tapping it (ViewClickDispatcher 5) reports its position. */
class VendorRatingImagesViewHolder(itemView: View, private val onImageClicked: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
    private val image: ImageView = itemView.findViewById<View>(R.id.ivRatingImage) as ImageView

    fun bind(url: String) {
        Glide.with(image.context).load(url).placeholder(R.drawable.placeholder_image).into(image)
        itemView.setOnClickListener(ViewClickDispatcher(this, 5))
    }

    fun onImageClick(position: Int) {
        // RecyclerView.NO_POSITION is -1, the position of a holder that is not bound to an item;
        // such taps are dropped.
        if (position != RecyclerView.NO_POSITION) onImageClicked(position)
    }
}
