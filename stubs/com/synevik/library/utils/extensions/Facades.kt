// Stand-in for the chat SDK (not served): the extension-file facades (ColorsKt, ContextExt, ImageViewKt, StringKt)
// that the app code calls by class name, and the Coil target DrawableToBitmapTarget.
package com.synevik.library.utils.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import coil.target.Target
import kotlin.math.roundToInt

object ColorsKt {
    /** Whether the colour is light, so that dark content should be drawn on it. */
    @JvmStatic
    fun isLightColor(color: Int): Boolean = ColorUtils.calculateLuminance(color) > 0.5
}

object ContextExt {
    /** dp to pixels. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** The colour of a colour resource. */
    @JvmStatic
    fun getColorCompat(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** Hides the soft keyboard, from [view]'s window or else from the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(context: Context, view: View?) {
        val token = view?.windowToken ?: (context as? Activity)?.currentFocus?.windowToken ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(token, 0)
    }
}

object ImageViewKt {
    /** A round avatar bitmap: see the top-level createAvatarBitmap(color, text, theme, drawable, typeface). */
    @JvmStatic
    fun createAvatarBitmap(color: Int, text: String, theme: Any?, drawable: Drawable?, typeface: Typeface?): Bitmap? =
        drawAvatar(color, text, drawable, typeface)
}

object StringKt {
    /** The initials of a name: see the top-level getInitials(name). */
    @JvmStatic
    fun getInitials(name: String?): String = initials(name)
}

/** A Coil target that hands the loaded drawable to [onOk], or the error drawable (maybe null) to [onErr]. */
class DrawableToBitmapTarget(
    private val onOk: (Drawable) -> Any?,
    private val onErr: (Drawable?) -> Any?,
) : Target {
    override fun onSuccess(result: Drawable) {
        onOk(result)
    }

    override fun onError(error: Drawable?) {
        onErr(error)
    }
}
