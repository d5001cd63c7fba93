package com.app.foodmandu.util

import android.content.Context
import android.content.res.Resources

/** Screen size and dp/px conversion. */
object DensityUtils {

    /** [dp] in pixels of this screen's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Width of the display in pixels. */
    @JvmStatic
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Same as [getDisplayWidth]. */
    @JvmStatic
    fun screenWidth(context: Context): Int = getDisplayWidth(context)
}
