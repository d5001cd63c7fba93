package z

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a row layout for the home adapters; [description] names the call in a failure. */
object ViewInflater {
    @JvmStatic
    fun inflate(context: Context, layout: Int, parent: ViewGroup, attachToRoot: Boolean, description: String): View =
        LayoutInflater.from(context).inflate(layout, parent, attachToRoot)
            ?: throw NullPointerException("$description must not be null")
}
