/*
 * The login activity is built once per test instance, and binding looks the login fragment up in
 * loginContainer on each access. login fills and submits the form, storedUser reads the single
 * saved UserInfo row, and latestMessage reads the message text of Robolectric's latest alert
 * dialog, or null if there is none. The tests cover a right and a wrong password, an empty form,
 * Google sign-in and the forgot-password dialog. Success is seen as the activity finishing with
 * the logged-in flag set.
 */
package com.app.foodmandu.mvpArch.feature.login.fragment

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.activeandroid.query.Select
import com.app.foodmandu.R
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import support.BackendRule
import support.waitUntil

/** Log in, social login, forgot password, from the login screen as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * JUnit creates a new instance for each test, so every test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    private val binding get() = (activity.supportFragmentManager.findFragmentById(R.id.loginContainer) as LoginFragment).binding!!

    private fun login(user: String, password: String) {
        binding.etUsername.setText(user)
        binding.etPassword.setText(password)
        binding.btnLogin.performClick()
    }

    /**
     * executeSingle gives one row or null, hence the safe calls on email in the tests.
     */
    private fun storedUser() = Select().from(UserInfo::class.java).executeSingle<UserInfo>()

    private fun latestMessage(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun rightPasswordLogsInLoadsTheProfileAndCloses() {
        login("user@example.com", "secret123")
        waitUntil { activity.isFinishing }
        assertTrue(Util.isLoggedIn())
        assertEquals("user@example.com", storedUser()?.email)
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndStaysLoggedOut() {
        login("user@example.com", "wrong-one")
        waitUntil { latestMessage() != null }
        assertTrue(latestMessage()!!.contains("incorrect"))
        assertFalse(Util.isLoggedIn())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun emptyFormShowsFieldErrorsWithoutARequest() {
        login("", "")
        // The main looper is idled so that any posted work, such as a dialog, would appear before
        // the null check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(binding.etUsername.error)
        assertNotNull(binding.etPassword.error)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun googleSignInGivesASessionOfThatAccount() {
        binding.btnGoogle.performClick()
        waitUntil { activity.isFinishing }
        assertTrue(Util.isLoggedIn())
        assertEquals("google.user@example.com", storedUser()?.email)
    }

    @Test
    fun forgotPasswordRejectsAnUnknownEmailThenMailsTheUsersOne() {
        binding.tvForgotPassword.performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog's show listener sets up its Send button
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The email field is the first EditText found in the dialog's decor view.
        val email = editTextIn(dialog.window!!.decorView)!!
        email.setText("nobody@example.com")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { latestMessage() != null }
        assertTrue(latestMessage()!!.contains("No account uses nobody@example.com"))
        // An unknown email leaves the dialog open, so the address can be corrected and sent again.
        assertTrue(dialog.isShowing)

        email.setText("user@example.com")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !dialog.isShowing }
        assertEquals(activity.getString(R.string.forgot_password_sent), latestMessage())
    }

    /**
     * Depth-first search that returns the view itself if it is an EditText. Otherwise it returns
     * the first match among the children in order, or null.
     */
    private fun editTextIn(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editTextIn(view.getChildAt(it)) }
        else -> null
    }
}
