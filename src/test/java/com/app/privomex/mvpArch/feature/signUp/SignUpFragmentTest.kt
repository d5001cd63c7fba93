/*
 * Walks the sign-up flow inside LoginActivity. openSignUp clicks the login fragment's sign-up link
 * and returns the SignUpFragment that takes its place in loginContainer. fill types fixed details,
 * with a confirmation chosen by the caller, and presses sign up. One test completes registration
 * and logs in with the same email and password; the other checks that a mismatch only marks the
 * field.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import android.os.Looper
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.util.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.BackendRule
import support.logIn
import support.pressOkOn
import support.waitUntil

/** Sign up from the login screen, back to log in, and the new account logs in. */
@RunWith(RobolectricTestRunner::class)
class SignUpFragmentTest {

    @get:Rule
    val backend = BackendRule()

    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun openSignUp(): SignUpFragment {
        (activity.supportFragmentManager.findFragmentById(R.id.loginContainer) as LoginFragment).binding!!.tvSignUp.performClick()
        // Idling the main looper commits the fragment transaction. Without it, loginContainer
        // would still hold LoginFragment and the cast below would throw.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.loginContainer) as SignUpFragment
    }

    /**
     * Only the confirmation varies, so passing "pass1234" matches the password and anything else
     * mismatches it.
     */
    private fun SignUpFragment.fill(confirm: String) = binding!!.run {
        etFirstName.setText("Asha"); etLastName.setText("Rai"); etEmail.setText("asha@example.com")
        etPhone.setText("9812345678"); etPassword.setText("pass1234"); etConfirmPassword.setText(confirm)
        btnSignUp.performClick()
    }

    @Test
    fun filledFormRegistersGoesBackAndTheAccountLogsIn() {
        openSignUp().fill("pass1234")
        // Pressing OK on the success dialog is the step after which the login fragment is expected
        // back.
        pressOkOn(activity.getString(R.string.sign_up_success))
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.loginContainer) is LoginFragment }

        logIn("asha@example.com", "pass1234")
        // Logging in with the newly typed credentials proves the account exists on the backend.
        assertTrue(Util.isLoggedIn())
    }

    @Test
    fun mismatchedConfirmationShowsItsErrorWithoutARequest() {
        val signUp = openSignUp()
        signUp.fill("other123")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.sign_up_password_mismatch), signUp.binding!!.etConfirmPassword.error?.toString())
        // No alert dialog at all, unlike the success path, shows the form stopped at the field
        // error.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
