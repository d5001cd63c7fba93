/*
 * Setters only record texts and the listener in fields and return the dialog for chaining;
 * onCreate reads those fields once, when the dialog is first shown, to build its views. Texts must
 * therefore be set before show(), because changing them later leaves the built views as they were.
 */
package com.app.foodmandu.util.libs.sweetAlertDialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A small alert: a title, a message and one confirm button. The confirm listener decides whether
 * the dialog closes; without one the button just closes it.
 */
class SweetAlertDialog(context: Context) : Dialog(context) {

    /** Told when the confirm button is tapped. */
    interface OnSweetClickListener {
        fun onClick(sweetAlertDialog: SweetAlertDialog)
    }

    private var titleText: String? = null
    private var contentText: String? = null
    private var confirmText: String? = null
    private var confirmListener: OnSweetClickListener? = null

    /**
     * Returns this same dialog, so calls can be chained before show().
     */
    fun setTitleText(text: String?): SweetAlertDialog = apply { titleText = text }

    fun setContentText(text: String?): SweetAlertDialog = apply { contentText = text }

    fun setConfirmText(text: String?): SweetAlertDialog = apply { confirmText = text }

    fun setConfirmClickListener(listener: OnSweetClickListener?): SweetAlertDialog = apply { confirmListener = listener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 24 dp to pixels; at density 2.0 this gives 48 px on each side.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        title.text = titleText
        title.textSize = 20f
        title.gravity = Gravity.CENTER
        // A null or empty title hides its view, so a dialog with only a message shows no blank
        // title line.
        title.visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        val content = TextView(context)
        content.text = contentText
        content.gravity = Gravity.CENTER
        content.visibility = if (contentText.isNullOrEmpty()) View.GONE else View.VISIBLE
        val confirm = Button(context)
        // With no confirm text set, the button uses the platform's "OK" string.
        confirm.text = confirmText ?: context.getString(android.R.string.ok)
        confirm.setOnClickListener {
            // The listener is read at tap time, so one set after show() still takes effect. A
            // listener that wants the dialog closed must dismiss it itself.
            val listener = confirmListener
            if (listener != null) listener.onClick(this) else dismiss()
        }
        layout.addView(title)
        layout.addView(content)
        layout.addView(confirm)
        setContentView(layout)
    }

    /** Closes the dialog; [animated] has no effect here. */
    fun dismissWithAnimation(animated: Boolean) {
        dismiss()
    }
}
