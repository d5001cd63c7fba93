/*
 * Hosts the change-password form as a ChangePasswordView. The presenter is made in onCreate,
 * attached once the view exists and detached when it goes, and it drives the form through the
 * loading and field-error methods. Submit clicks pass from an RxView subscription into a
 * CallbackDispatcher, and prepareSubmit hides the keyboard and clears the stale mismatch error.
 * Success shows an info message tied to a MessageDispatcher, and failures show a message with a
 * fallback text.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.callbacks.CallbackDispatcher
import app.callbacks2.MessageDispatcher
import app.click.ViewClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentChangePasswordBinding
import com.app.foodmandu.util.Util
import com.jakewharton.rxbinding.view.RxView
import rx.Subscription

/** Change the password: the current one, the new one and its confirmation. */
class ChangePasswordFragment : Fragment(), ChangePasswordView {
    @JvmField
    var binding: FragmentChangePasswordBinding? = null

    @JvmField
    var presenter: ChangePasswordPresenter? = null

    /**
     * Kept so onDestroyView can unsubscribe; otherwise clicks could still reach the dispatcher
     * after binding is cleared.
     */
    private var submitClicks: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made once per fragment instance, so it survives view recreation until onDestroy.
        presenter = ChangePasswordPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        val binding = binding ?: return
        // The back button is handed to ViewClickDispatcher with kind 21.
        binding.ivBack.setOnClickListener(ViewClickDispatcher(this, 21))
        // Submit reads the form and has it checked (CallbackDispatcher branch 20).
        val submit = CallbackDispatcher(this, 20)
        // Each click event is passed on to the same dispatcher made for this view.
        submitClicks = RxView.clicks(binding.btnChangePassword).subscribe { click -> submit.invoke(click) }
    }

    override fun onDestroyView() {
        submitClicks?.unsubscribe()
        presenter?.detachView()
        // Cleared after detaching, so later calls through binding?. do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    /** Runs before the form is read: the keyboard goes away and an old mismatch error is cleared. */
    fun prepareSubmit() {
        val binding = binding ?: return
        val inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard for the window holding the form.
        inputManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
        binding.confirmPassword.error = null
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
        // The button stays disabled until hideLoading, which blocks repeated submits while a
        // request runs.
        binding?.btnChangePassword?.isEnabled = false
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
        binding?.btnChangePassword?.isEnabled = true
    }

    override fun showOldPasswordError() {
        binding?.oldPassword?.error = getString(R.string.change_password_old_error)
    }

    override fun hideOldPasswordError() {
        binding?.oldPassword?.error = null
    }

    override fun showNewPasswordError() {
        binding?.newPassword?.error = getString(R.string.change_password_length_error)
    }

    override fun hideNewPasswordError() {
        binding?.newPassword?.error = null
    }

    override fun showConfirmPasswordError() {
        // The confirm field shares the length message with the new password field; the mismatch
        // message goes to the same field, so the last call wins.
        binding?.confirmPassword?.error = getString(R.string.change_password_length_error)
    }

    override fun hideConfirmPasswordError() {
        binding?.confirmPassword?.error = null
    }

    override fun showPasswordMismatchError() {
        binding?.confirmPassword?.error = getString(R.string.change_password_mismatch)
    }

    override fun showChangePasswordLoading() {
        // The change request shows the same spinner and disabled button as any other loading.
        showLoading()
    }

    /** Tells the user, then goes back (MessageDispatcher kind 9). */
    override fun onPasswordChanged() {
        Util.showInfo(context, getString(R.string.change_password_success), null, MessageDispatcher(this, 9), false, null)
    }

    override fun showError(message: String?) {
        // A null message falls back to change_password_failed.
        Util.showMessage(context, message ?: getString(R.string.change_password_failed))
    }
}
