/*
 * Builds an AlertDialog with an email field inside a padded frame, checks the address when Send is
 * pressed, and posts a forgot-password request through its own repository. It borrows the login
 * presenter's token source and disposables, so the request is tracked with the login screen's
 * other requests. On success the dialog closes and a message says the mail was sent. On failure
 * the dialog stays open, Send is enabled again, and the error is shown.
 */
package com.app.foodmandu.mvpArch.feature.login.fragment

import android.util.Patterns
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.app.foodmandu.R
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import com.app.foodmandu.mvpArch.feature.login.LoginPresenter
import com.app.foodmandu.mvpArch.feature.repository.ForgotPasswordDialogRepository
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers

/**
 * The forgot-password dialog, built in code: asks for the account's email and has the server mail
 * a reset link. The request goes out with the session token [presenter] holds.
 */
class ForgotPasswordDialog(private val fragment: Fragment, private val presenter: LoginPresenter) {
    private val repository = ForgotPasswordDialogRepository()

    fun show() {
        val context = fragment.requireContext()
        val emailField = EditText(context)
        emailField.hint = context.getString(R.string.forgot_password_email_hint)
        emailField.inputType = android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or android.text.InputType.TYPE_CLASS_TEXT
        // 16 dp turned into pixels: at density 2.0 the field gets 32 px on each side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val container = FrameLayout(context)
        container.setPadding(padding, 0, padding, 0)
        container.addView(emailField)
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.forgot_password_title)
            .setMessage(R.string.forgot_password_message)
            .setView(container)
            .setPositiveButton(R.string.forgot_password_send, null)
            .setNegativeButton(R.string.account_cancel, null)
            .create()
        dialog.setOnShowListener {
            // Set here so that a wrong email keeps the dialog open.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val email = emailField.text.toString().trim()
                // Spaces around the text are removed before the check, and an empty field fails
                // it.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailField.error = context.getString(R.string.forgot_password_invalid_email)
                } else {
                    // Disabled while the request is in flight so repeated taps cannot send it
                    // twice; only the error branch turns it back on.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                    send(dialog, email)
                }
            }
        }
        dialog.show()
    }

    private fun send(dialog: AlertDialog, email: String) {
        presenter.baseSingle()
            .flatMap { token -> repository.forgotPassword(token, ForgotPasswordRequest(email), presenter.disposables) }
            .applySchedulers()
            ?.subscribe(
                {
                    // The dialog is dismissed only on success; a failure keeps it open with the
                    // typed email.
                    dialog.dismiss()
                    showMessage(fragment.getString(R.string.forgot_password_sent))
                },
                { error ->
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                    // Falls back to the login-failed text when the error carries no message.
                    showMessage(error.localizedMessage ?: fragment.getString(R.string.login_failed))
                }
            )
            ?.let { presenter.disposables?.add(it) }
    }

    private fun showMessage(message: String) {
        // Shown through the fragment's context, so the message appears even after the dialog is
        // gone.
        Util.showMessage(fragment.context, message)
    }
}
