package com.app.foodmandu.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard of [activity]. */
class KeyboardUtils(private val activity: Activity?) {

    /** Hides the keyboard shown for the focused view of the activity, else for [view]. */
    fun hideKeyboard(view: View?) {
        val target = activity?.currentFocus ?: view ?: return
        val manager = (activity ?: target.context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(target.windowToken, 0)
    }
}
