// Stand-in for the chat SDK (not served): the SDK's top-level helper functions the app code imports.
package com.synevik.library.utils.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val AVATAR_SIZE = 128

/**
 * A round avatar bitmap filled with [color]: [drawable] in its middle when given, else [text] (the
 * initials) in black or white, whichever reads better on [color]. The notification theme is not used.
 */
fun createAvatarBitmap(color: Int, text: String, theme: Any?, drawable: Drawable?, typeface: Typeface?): Bitmap? =
    drawAvatar(color, text, drawable, typeface)

/** The pixel size of a dimension resource. */
fun Context.dimenToPx(dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

/** The initials of a name: the first letters of its first two words, upper case; "" for none. */
fun getInitials(name: String?): String = initials(name)

/** Fades the view out over [duration] ms, then hides it (GONE). */
fun View.fadeOut(duration: Long) {
    animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE }.start()
}

/** [time] (ms since the epoch) in [pattern]. What the third argument selects is not known; it is not used. */
fun formatTime(time: Long, pattern: String, flags: Int): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

/** The matched text. */
fun MatchResult.matchedText(): String = value

/** Loads the image at [url] into this view with Coil; a null URL clears the view. */
fun ImageView.loadImage(url: String?) {
    if (url == null) {
        setImageDrawable(null)
        return
    }
    Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(url).target(this).build())
}

/** Makes the view visible and fades it in over [duration] ms. */
fun View.fadeIn(duration: Long) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

/** Opens [url] in whatever app views links; nothing happens when there is none. */
fun Context.openLink(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        // No app can open the link.
    }
}

internal fun initials(name: String?): String =
    name.orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2)
        .joinToString("") { it.first().uppercase() }

internal fun drawAvatar(color: Int, text: String, drawable: Drawable?, typeface: Typeface?): Bitmap {
    val size = AVATAR_SIZE
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = color
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
    if (drawable != null) {
        drawable.setBounds(size / 4, size / 4, size * 3 / 4, size * 3 / 4)
        drawable.draw(canvas)
    } else {
        paint.color = if (ColorsKt.isLightColor(color)) Color.BLACK else Color.WHITE
        paint.textSize = size / 2.5f
        paint.textAlign = Paint.Align.CENTER
        if (typeface != null) paint.typeface = typeface
        canvas.drawText(text, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint)
    }
    return bitmap
}
