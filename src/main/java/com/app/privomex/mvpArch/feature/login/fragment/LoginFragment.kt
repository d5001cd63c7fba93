/*
 * Drives the login screen: it passes email and password or social credentials to the presenter,
 * which answers through the LoginView methods. A successful login of either kind goes through
 * startSession, which stores the session and its flags and then asks the presenter for the user's
 * profile, and onLoginCompleted finishes the host activity. Forgot password opens a dialog that
 * shares this presenter. Sign up replaces this fragment in the login container and is added to the
 * back stack, so Back returns here. The presenter lives from onCreate to onDestroy, but its view
 * is attached only between onViewCreated and onDestroyView.
 */
package com.app.foodmandu.mvpArch.feature.login.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentLoginBinding
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.login.LoginPresenter
import com.app.foodmandu.mvpArch.feature.login.LoginView
import com.app.foodmandu.mvpArch.feature.signUp.SignUpFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailDispatcher
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs
import signin.SocialSignIn

/** Log in with email and password or with Google or Facebook; sign up and forgot password start here. */
class LoginFragment : Fragment(), LoginView {
    @JvmField
    var binding: FragmentLoginBinding? = null

    @JvmField
    var presenter: LoginPresenter? = null

    /** The provider of the social login in flight, to remember which kind of session it gives. */
    private var socialProvider: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LoginPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLoginBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        val binding = binding ?: return
        // Built once and reused for every tap on the back icon.
        val back = StoreDetailDispatcher(this, 8)
        binding.ivBack.setOnClickListener { back.invoke(it) }
        binding.btnLogin.setOnClickListener {
            // Old field errors are cleared before each attempt, so only the presenter's new checks
            // mark a field.
            binding.etUsername.error = null
            binding.etPassword.error = null
            // The username is trimmed but the password is sent as typed, so spaces in it count.
            presenter?.login(binding.etUsername.text.toString().trim(), binding.etPassword.text.toString())
        }
        binding.btnGoogle.setOnClickListener { signInWith(SocialSignIn.GOOGLE) }
        binding.btnFacebook.setOnClickListener { signInWith(SocialSignIn.FACEBOOK) }
        binding.tvForgotPassword.setOnClickListener {
            // The dialog gets this fragment and its presenter, whose token source and disposables
            // it uses.
            presenter?.let { ForgotPasswordDialog(this, it).show() }
        }
        binding.tvSignUp.setOnClickListener {
            // Added to the back stack so that Back from sign up returns to this login form.
            parentFragmentManager.beginTransaction()
                .replace(R.id.loginContainer, SignUpFragment())
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onDestroyView() {
        presenter?.detachView()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.destroy()
        super.onDestroy()
    }

    /** The provider's sign-in hands back an account; its token is then exchanged for a session. */
    private fun signInWith(provider: String) {
        // Loading shows before the provider answers.
        showLoading()
        SocialSignIn.signIn(provider) { result ->
            if (isAdded) {
                // Remembered for startSession, which marks a Google session only when this equals
                // GOOGLE.
                socialProvider = result.provider
                val request = SocialLoginRequest(result.provider, result.token, result.email, result.name)
                presenter?.socialLogin(request, SocialLogin(result.token))
            }
        }
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
        binding?.btnLogin?.isEnabled = false
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
        binding?.btnLogin?.isEnabled = true
    }

    override fun showUsernameError(message: Int) {
        // The presenter passes a string resource id, and textOf shows a default text when that id
        // names no string.
        binding?.etUsername?.error = textOf(message, R.string.login_username_hint)
    }

    override fun showPasswordError(message: Int) {
        binding?.etPassword?.error = textOf(message, R.string.login_password_required)
    }

    override fun onLoginSuccess(response: UserInfoResponse) {
        startSession(response, null)
    }

    override fun onSocialLoginSuccess(response: LoginResponseDto, socialLogin: SocialLogin) {
        startSession(response, socialLogin)
    }

    /** Stores the user's session in place of the guest one, then loads the user's profile. */
    private fun startSession(response: Any, socialLogin: SocialLogin?) {
        // The session and its flags are stored before loadUserInfo, whose request runs on the
        // session just saved.
        showLoading()
        Util.saveSession(response)
        Util.setLoggedInFlag(true)
        Util.setSessionFlag(true)
        Util.setSocialLogin(socialLogin)
        // True only for a social login through Google: a password login passes no socialLogin and
        // gives false even if an earlier attempt left GOOGLE here, and Facebook gives false.
        Prefs.putBoolean("prefs_lg_type_google", socialLogin != null && socialProvider == SocialSignIn.GOOGLE)
        presenter?.loadUserInfo()
    }

    override fun onLoginFailure(message: String?) {
        // Falls back to the generic login-failed text when there is no message.
        Util.showMessage(context, message ?: getString(R.string.login_failed))
    }

    override fun onUserInfoSuccess(userInfo: UserInfoResponse) {
        // Skipped when the fragment no longer has a context.
        val context = context ?: return
        Toast.makeText(context, getString(R.string.login_welcome, userInfo.firstName ?: ""), Toast.LENGTH_SHORT).show()
    }

    override fun onLoginCompleted() {
        // Finishing the host activity closes the whole login flow, sign up included.
        activity?.finish()
    }

    /** The text of a string resource id, or [fallback] when the id names no string of the app. */
    private fun textOf(message: Int, fallback: Int): String =
        try {
            // getString throws Resources.NotFoundException for an id that names no string, such as
            // 0, and only that exception is caught to show the fallback.
            getString(message)
        } catch (e: Resources.NotFoundException) {
            getString(fallback)
        }
}
