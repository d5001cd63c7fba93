/*
 * A compound view that overlays a caption on an image. The constructor inflates the layout and
 * reads a placeholder drawable and a caption-visibility flag from XML attributes. onFinishInflate
 * applies both once the children exist. The setImage variants load a URL (with or without a
 * fade-in) or a resource id through Glide. setCaption builds a bold title and a smaller subtitle,
 * or hides the caption when both are empty.
 */
package com.app.foodmandu.feature.custom

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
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

class TransparentCaptionImageView : RelativeLayout {
    var imageView: ImageView? = null
    var captionView: TextView? = null

    var placeholder : Drawable? = null
    /**
     * Starts true, is overwritten by the XML attribute, and changes again each time setCaption
     * runs.
     */
    var captionVisible = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // inflate view
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.transparent_caption_framelayout, this)

        if (attrs != null) {
            // Values are read by styleable index; a missing boolean defaults to true and a missing
            // drawable leaves placeholder null. recycle releases the TypedArray once both values
            // have been copied out.
            val a = context.obtainStyledAttributes(attrs, R.styleable.TransparentCaptionImageView, 0, 0)

            placeholder = a.getDrawable(1)
            captionVisible = a.getBoolean(0, true)

            a.recycle()
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        imageView = findViewById(R.id.captionImage)
        captionView = findViewById(R.id.captionView)

        // INVISIBLE keeps the caption's space. With no placeholder attribute,
        // setImageDrawable(null) leaves the image empty.
        captionView!!.visibility = if (captionVisible) View.VISIBLE else View.INVISIBLE
        imageView!!.setImageDrawable(placeholder)
    }

    fun setImage(imageUrl: String?) {
        // A null or empty URL leaves the current image as it is.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.rectangle_image_placeholder)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            e?.printStackTrace()
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // Fades the loaded image in from transparent over 1000 ms; returning
                            // false still lets Glide set the drawable.
                            val anim: Animation = AlphaAnimation(0.0f, 1.0f)
                            anim.interpolator = AccelerateInterpolator()
                            anim.duration = 1000
                            imageView?.startAnimation(anim)

                            return false
                        }

                    })
                    .into(imageView!!)
        }
    }

    /**
     * Same load and placeholder as setImage, but with no request listener, so the image appears
     * without the fade.
     */
    fun setImageWithoutAnim(imageUrl: String?) {
        if (imageUrl != null && imageUrl.isNotEmpty()) {

            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.rectangle_image_placeholder)
                    .into(imageView!!)
        }
    }

    /**
     * Loads a drawable resource id; unlike the URL versions, it has no empty check.
     */
    fun setImage(imageRes: Int) {

        Glide.with(context)
                .load(imageRes)
                .placeholder(R.drawable.rectangle_image_placeholder)
                .into(imageView!!)
    }

    private fun setCaptionPresence(presence: Int) {
        // Only 1 makes the caption visible; any other value makes it INVISIBLE.
        captionVisible = (presence == 1)
        captionView!!.visibility = if (captionVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setCaption(title: String, subtitle: String) {
        // With both strings empty, the caption is hidden and its earlier text is left as it was.
        if (title.isEmpty() && subtitle.isEmpty()) {
            setCaptionPresence(0)
            return
        }

        setCaptionPresence(1)

        val ssb = SpannableStringBuilder()

        if (title.isNotEmpty()) {
            val titleSpan = SpannableString(title)
            titleSpan.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, 0)
            ssb.append(titleSpan)
        }
        // Example: title "Pizza" and subtitle "Fresh" give "Pizza\nFresh", with Pizza in bold and
        // Fresh at 80% size. With only one string present, no newline is added.
        if (title.isNotEmpty() && subtitle.isNotEmpty()) {
            ssb.append(SpannableString("\n"))
        }
        if (subtitle.isNotEmpty()) {
            val subtitleSpan = SpannableString(subtitle)
            subtitleSpan.setSpan(StyleSpan(Typeface.NORMAL), 0, subtitle.length, 0)
            subtitleSpan.setSpan(RelativeSizeSpan(0.8f), 0, subtitle.length, 0)
            ssb.append(subtitleSpan)
        }

        // The SPANNABLE buffer type keeps the bold and size spans on the displayed text.
        captionView!!.setText(ssb, TextView.BufferType.SPANNABLE)
    }

}
