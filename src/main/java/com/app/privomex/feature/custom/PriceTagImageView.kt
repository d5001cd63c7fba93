/*
 * A compound view that inflates a layout holding a food image and a price label into itself. Once
 * inflation ends, it keeps references to both children. Callers then use setFoodImage to load a
 * URL through Glide with a one-second fade-in, and setFoodPrice to show or blank the price. Both
 * setters rely on onFinishInflate having already filled in the child references.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.foodmandu.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PriceTagImageView : RelativeLayout {
    var foodImage: ImageView? = null
    var priceText: TextView? = null

    /**
     * Only the XML constructor exists; inflating with this as the root attaches the layout's
     * children directly under this RelativeLayout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // inflate view
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.price_tag_framelayout, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The children are looked up only after inflation finishes; until then setFoodPrice's
        // null-aware calls do nothing.
        foodImage = findViewById(R.id.foodImage)
        priceText = findViewById(R.id.priceText)
    }

    fun setFoodImage(imageUrl: String) {
        // An empty URL leaves the current image untouched.
        if (imageUrl.isNotEmpty()) {
            Glide.with(foodImage!!.context)
                    .load(imageUrl)
                    .placeholder(R.drawable.price_tag_placeholder)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            e?.printStackTrace()
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // Fades the loaded image from transparent to opaque over 1000 ms;
                            // returning false still lets Glide set the drawable.
                            val anim: Animation = AlphaAnimation(0.0f, 1.0f)
                            anim.interpolator = AccelerateInterpolator()
                            anim.duration = 1000
                            foodImage?.startAnimation(anim)

                            return false
                        }

                    })
                    .into(foodImage!!)
        }
    }

    fun setFoodPrice(price: String) {
        // An empty price uses INVISIBLE, which keeps the label's space in the layout, and clears
        // the old text so it cannot reappear.
        if (price.isNotEmpty()) {
            priceText?.visibility = View.VISIBLE
            priceText?.text = price
        } else {
            priceText?.visibility = View.INVISIBLE
            priceText?.text = ""
        }
    }
}
