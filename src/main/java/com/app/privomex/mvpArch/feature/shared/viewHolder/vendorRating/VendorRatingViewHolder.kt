/*
 * Shows a rating's photos in a nested horizontal RecyclerView whose adapter is an anonymous class
 * reading imageUrls. bind stores the URLs first, so the adapter's count and items come from them.
 * Each photo holder's tap callback builds a CaseDispatcher with this holder and the activity and
 * invokes it with the tapped position.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.privomex.dispatch.CaseDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.vendorRating.VendorRatingActivity

/**
 * The photos of a rating in a horizontal row; a tapped photo opens full screen over [activity]
 * (CaseDispatcher case 0).
 */
class VendorRatingViewHolder(itemView: View, private val activity: VendorRatingActivity) : RecyclerView.ViewHolder(itemView) {
    /**
     * The inner adapter reads this field for its count and for every bind; it is replaced on each
     * bind.
     */
    @JvmField
    var imageUrls: List<String> = emptyList()

    private val recycler: RecyclerView = itemView.findViewById<View>(R.id.rvRatingImages) as RecyclerView

    fun bind(urls: List<String>) {
        imageUrls = urls
        // An empty list hides the whole row with GONE, so it takes no space.
        itemView.visibility = if (urls.isEmpty()) View.GONE else View.VISIBLE
        recycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // A new adapter is made on each bind, so a recycled holder starts from the new list.
        recycler.adapter = object : RecyclerView.Adapter<VendorRatingImagesViewHolder>() {
            override fun getItemCount(): Int = imageUrls.size

            // The position reaching this lambda is never NO_POSITION, because onImageClick drops
            // those.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorRatingImagesViewHolder =
                VendorRatingImagesViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_vendor_rating_image, parent, false)
                ) { position -> CaseDispatcher(this@VendorRatingViewHolder, activity, 0).invoke(position) }

            override fun onBindViewHolder(holder: VendorRatingImagesViewHolder, position: Int) {
                // position is below getItemCount, which is imageUrls.size, so the index is in
                // range.
                holder.bind(imageUrls[position])
            }
        }
    }
}
