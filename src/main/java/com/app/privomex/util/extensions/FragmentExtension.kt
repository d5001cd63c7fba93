package com.app.foodmandu.util.extensions

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Shows [next] in the container that holds this fragment, in its place; back returns here. Does
 * nothing when this fragment is not shown in a container.
 */
fun Fragment.showOver(next: Fragment) {
    val containerId = (view?.parent as? View)?.id ?: return
    if (containerId == View.NO_ID || !isAdded) return
    parentFragmentManager.beginTransaction()
        .replace(containerId, next)
        .addToBackStack(next.javaClass.simpleName)
        .commit()
}
