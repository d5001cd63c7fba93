/*
 * Shows a list of possibly null reference items as image rows, each with an optional subtitle.
 * onCreateViewHolder inflates the row, checks that its three required children exist, and wires
 * one click listener per holder. That listener turns the clicked item's linkId into link info and
 * passes it, with the layout name and layoutItemId, to the constructor's listener.
 * onBindViewHolder loads the image through Glide with a one-second fade-in, and shows or removes
 * the subtitle.
 */
package com.app.foodmandu.feature.custom

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import butterknife.ButterKnife
import com.app.foodmandu.R
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder.LargeVerticalAndSliderListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * items may hold null entries, and the list is read at both bind time and click time, so both
 * paths see the same contents.
 */
class LargeVerticalAndSliderImagesAdapter(val items: ArrayList<ReferenceItem?>, val listener: LargeVerticalAndSliderListener)
    : RecyclerView.Adapter<LargeVerticalAndSliderImagesAdapter.LargeVerticalAndSliderImageViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: LargeVerticalAndSliderImageViewHolder, position: Int) {
        val pos = items.get(position)
        // A null entry returns before any view is touched, so a recycled holder keeps whatever the
        // previous item put there.
        if (pos == null) {
            return
        }
        // An empty imageUrl skips Glide entirely, which also leaves the earlier image in place on
        // a recycled row.
        if ((pos.imageUrl.isNotEmpty()))
            Glide.with(viewHolder.imageView!!.context).load(pos.imageUrl).placeholder(R.drawable.roundedcorner_image_placeholder)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            e?.printStackTrace()
                            // Returning false lets Glide continue its normal failure handling on
                            // the target instead of treating the failure as consumed.
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // Fades the freshly set image from fully transparent to opaque over
                            // 1000 ms on an accelerating curve; returning false below still lets
                            // Glide put the drawable into the view.
                            val anim: Animation = AlphaAnimation(0.0f, 1.0f)
                            anim.interpolator = AccelerateInterpolator()
                            anim.duration = 1000

                            val imageView: ImageView? = viewHolder.imageView
                            imageView?.startAnimation(anim)

                            return false
                        }

                    })
                    .into(viewHolder.imageView!!)
        // A null or empty subtitle2 uses GONE, so the subtitle takes no space in the row.
        if (!(pos.subtitle2 == null) && pos.subtitle2!!.isNotEmpty()) {
            viewHolder.subtitleView!!.setText(pos.subtitle2)
            viewHolder.subtitleView!!.visibility = View.VISIBLE
        } else
            viewHolder.subtitleView!!.visibility = View.GONE
    }

    /**
     * Inflates without attaching to the parent, as RecyclerView requires, then checks cardView,
     * imageView and subtitleView in that order.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LargeVerticalAndSliderImageViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.large_vertical_and_slider_image_row, viewGroup, false)
        // id of the first required child that is missing, reported in the exception below
        var missingId = R.id.cardView
        if (ViewBindings.findChildViewById<CardView>(view, R.id.cardView) != null) {
            missingId = R.id.imageView
            val imageView: ImageView? = ViewBindings.findChildViewById(view, R.id.imageView)
            if (imageView != null) {
                missingId = R.id.subtitleView
                val subtitleView: TextView? = ViewBindings.findChildViewById(view, R.id.subtitleView)
                if (subtitleView != null) {
                    // The row's root must be a RelativeLayout, otherwise this cast throws.
                    val holder = LargeVerticalAndSliderImageViewHolder(view as RelativeLayout)
                    holder.imageView = imageView
                    holder.subtitleView = subtitleView
                    ButterKnife.bind(holder, holder.itemView)

                    // Registered once per holder; the position is read when the click happens, so
                    // it follows later moves in the adapter.
                    holder.itemView.setOnClickListener {
                        val absolutePosition = holder.absoluteAdapterPosition
                        // The entry at the clicked position must be non-null, because layoutItemId
                        // is read through !!.
                        val layoutItemId = (items[absolutePosition] as ReferenceItem?)!!.layoutItemId
                        val reference: ReferenceItem? = items.get(absolutePosition)
                        val linkId: String? = (reference?.linkId ?: null)
                        // When linkId is null, link is null and the listener is not called.
                        val link = linkId?.let { ReferenceItem.getLinkInfo(it) }
                        link?.let { listener.onClick(it, link.layoutName, layoutItemId) }
                    }

                    return holder
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Its two view fields start as null and are filled in by onCreateViewHolder right after
     * construction.
     */
    inner class LargeVerticalAndSliderImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var imageView: ImageView? = null
        var subtitleView: TextView? = null
    }
}
