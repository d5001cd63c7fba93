package com.app.foodmandu.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads remote images into views. */
object ImageLoadUtil {

    /** Loads [url] into [imageView], showing [placeholder] while loading and when there is none. */
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView, placeholder: Int) {
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(placeholder)
            return
        }
        Glide.with(imageView)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
    }
}
