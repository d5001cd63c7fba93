/*
 * Builds and shows dialogs for one context, keeping at most one open. newDialog and
 * showSessionMessage each dismiss the current dialog before storing the new one, and dismiss
 * closes it and clears the field. showNotice and showCallDialog build on newDialog's untitled
 * layout dialog. showSessionMessage uses an AlertDialog whose OK posts a message to a
 * Handler.Callback.
 */
package com.app.foodmandu.util

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ClickDispatcher
import com.app.foodmandu.Notice
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.home.NoticeActionClickHandler
import com.app.foodmandu.feature.bottomNav.home.NoticeOkClickHandler
import com.app.foodmandu.model.AppContacts
import com.app.foodmandu.util.callDialog.PhoneListAdapter
import com.bumptech.glide.Glide

/** Dialogs built in code: the home notice, the support call dialog and session messages. */
class DialogClass(val context: Context) {
    /**
     * Holds the dialog now shown, or null; each show method replaces it.
     */
    private var dialog: Dialog? = null

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /** The notice with its image, title and text; the action opens its link, OK closes it. */
    fun showNotice(notice: Notice, onAction: NoticeActionClickHandler, onOk: NoticeOkClickHandler) {
        val dialog = newDialog(R.layout.dialog_notice)
        val image = dialog.findViewById<ImageView>(R.id.iv_notice_image)
        // With no image path, the image view is hidden instead of loading a placeholder.
        if (notice.imagePath.isNullOrEmpty()) {
            image.visibility = View.GONE
        } else {
            Glide.with(context).load(notice.imagePath).placeholder(R.drawable.placeholder_image).into(image)
        }
        dialog.findViewById<TextView>(R.id.tv_notice_title).text = notice.title
        dialog.findViewById<TextView>(R.id.tv_notice_text).text = notice.text
        val action = dialog.findViewById<Button>(R.id.btn_notice_action)
        // The action button shows only when there is both a link and a non-empty action title.
        if (notice.link == null || notice.actionTitle.isNullOrEmpty()) {
            action.visibility = View.GONE
        } else {
            action.text = notice.actionTitle
            // The dialog closes first, then the link opens.
            action.setOnClickListener(ClickDispatcher(this, onAction, 16))
        }
        val ok = dialog.findViewById<Button>(R.id.btn_notice_ok)
        // An empty OK title keeps the layout's default text.
        if (!notice.okTitle.isNullOrEmpty()) ok.text = notice.okTitle
        ok.setOnClickListener(ClickDispatcher(onOk, this, 17))
        dialog.show()
    }

    /** The support numbers; picking one opens the dialer with it. */
    fun showCallDialog(contacts: List<AppContacts>) {
        val dialog = newDialog(R.layout.dialog_call)
        val list = dialog.findViewById<RecyclerView>(R.id.rv_phone_numbers)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = PhoneListAdapter(contacts, PhoneListAdapter.OnPhoneClickListener { position ->
            dismiss()
            // The dialog closes before the lookup, so a position outside contacts just closes it
            // without dialing.
            val phone = contacts.getOrNull(position)?.phone ?: return@OnPhoneClickListener
            // ACTION_DIAL fills the dialer with the number; the user still places the call.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        })
        dialog.findViewById<View>(R.id.btn_call_cancel).setOnClickListener { dismiss() }
        dialog.show()
    }

    /**
     * A message whose OK sends what 3 to [callback], as the session handlers expect
     * (SplashHandlerCallback, NavigationCallback kind 3).
     */
    fun showSessionMessage(message: String, callback: Handler.Callback) {
        dismiss()
        // The dialog cannot be cancelled, so OK is the only way out. Its message goes through a
        // main-looper Handler, so the callback runs on the main thread.
        val dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> Handler(Looper.getMainLooper(), callback).sendEmptyMessage(3) }
            .create()
        this.dialog = dialog
        dialog.show()
    }

    private fun newDialog(layout: Int): Dialog {
        dismiss()
        val dialog = Dialog(context)
        // The title feature must be requested before setContentView, which is why this step comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        this.dialog = dialog
        return dialog
    }
}
