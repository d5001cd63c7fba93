/*
 * Runs the sign-up form as the view side of an MVP pair. onCreate builds the presenter,
 * onCreateView inflates the binding, and onViewCreated attaches the view and wires the back and
 * submit clicks to SignUpCallback kinds 0 and 1. Field errors and the server's answer come back
 * through the SignUpView methods, which write into the binding. The binding exists only between
 * onCreateView and onDestroyView, so every view method reaches it null-safely and does nothing
 * once the view is gone. The presenter is detached with the view and destroyed with the fragment.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.callbacks2.MessageDispatcher
import app.callbacks2.SignUpCallback
import com.app.foodmandu.R
import com.app.foodmandu.databinding.SignupFragmentBinding
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.util.Util

/** The sign-up form; after a successful sign up the user is taken back to log in. */
class SignUpFragment : Fragment(), SignUpView {
    @JvmField
    var binding: SignupFragmentBinding? = null

    @JvmField
    var presenter: SignUpPresenter? = null

    /** The activity's fragment manager, whose back stack this screen was pushed on. */
    val supportFragmentManager: FragmentManager?
        get() = activity?.supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than onCreateView, so one presenter outlives view re-creation
        // until onDestroy.
        presenter = SignUpPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SignupFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        // The binding was set in onCreateView; returning on null would leave both buttons without
        // listeners.
        val binding = binding ?: return
        val back = SignUpCallback(this, 0)
        val submit = SignUpCallback(this, 1)
        binding.ivBack.setOnClickListener { back.invoke(it) }
        binding.btnSignUp.setOnClickListener {
            // Errors from the previous attempt are cleared first, so after each submit only the
            // fields that fail this time show a message.
            clearErrors()
            submit.invoke(it)
        }
    }

    override fun onDestroyView() {
        // Detached before the binding is dropped, so presenter results stop reaching this view
        // first.
        presenter?.detachView()
        // Later view callbacks then find a null binding and change nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    private fun clearErrors() {
        binding?.run {
            etEmail.error = null
            etFirstName.error = null
            etLastName.error = null
            etPhone.error = null
            etPassword.error = null
            etConfirmPassword.error = null
        }
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
        // The disabled button blocks a second submit while a request runs; hideProgress enables it
        // again.
        binding?.btnSignUp?.isEnabled = false
    }

    override fun hideProgress() {
        binding?.progressBar?.visibility = View.GONE
        binding?.btnSignUp?.isEnabled = true
    }

    override fun showEmailError(message: Int) {
        // [message] is a string resource id, resolved here with getString.
        binding?.etEmail?.error = getString(message)
    }

    override fun showPasswordError(message: Int) {
        binding?.etPassword?.error = getString(message)
    }

    override fun showConfirmPasswordError(message: Int) {
        binding?.etConfirmPassword?.error = getString(message)
    }

    override fun showFirstNameError() {
        binding?.etFirstName?.error = getString(R.string.sign_up_first_name_error)
    }

    override fun showLastNameError() {
        binding?.etLastName?.error = getString(R.string.sign_up_last_name_error)
    }

    override fun showPhoneNumberError() {
        binding?.etPhone?.error = getString(R.string.sign_up_phone_error)
    }

    override fun showPasswordMismatch() {
        binding?.etConfirmPassword?.error = getString(R.string.sign_up_password_mismatch)
    }

    /** Tells the user the account exists, then goes back to log in (MessageDispatcher kind 0). */
    override fun onSignUpSuccess(response: GeneralSuccessResponse) {
        Util.showInfo(context, getString(R.string.sign_up_success), null, MessageDispatcher(this, 0), false, null)
    }

    override fun onSignUpFailure(message: String?) {
        // A null message falls back to the generic sign-up failure text.
        Util.showMessage(context, message ?: getString(R.string.sign_up_failed))
    }
}
