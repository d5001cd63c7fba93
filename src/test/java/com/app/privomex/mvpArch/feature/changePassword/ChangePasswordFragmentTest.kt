/*
 * Each test logs in, opens the account tab and clicks its change-password row. It then idles the
 * main looper so the pending fragment transaction runs and the new screen can be found. submit
 * fills the three fields with a given current password and a fixed new one, then presses the
 * button. One test confirms the success dialog and logs in with the new password; the other waits
 * for the server's message.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import android.os.Looper
import com.app.foodmandu.R
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.BackendRule
import support.latestDialogMessage
import support.logIn
import support.openAccountTab
import support.pressOkOn
import support.waitUntil

/** Change the password from the account tab; the new one logs in, a wrong current one is refused. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordFragmentTest {

    @get:Rule
    val backend = BackendRule()

    private lateinit var screen: ChangePasswordFragment

    @Before
    fun openChangePassword() {
        logIn()
        val account = openAccountTab()
        account.binding!!.tvChangePassword.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the set-up if no change-password fragment, or more than one, is attached.
        screen = account.requireActivity().supportFragmentManager.fragments.filterIsInstance<ChangePasswordFragment>().single()
    }

    private fun submit(old: String) = screen.binding!!.run {
        oldPassword.setText(old); newPassword.setText("newpass9"); confirmPassword.setText("newpass9")
        btnChangePassword.performClick()
    }

    @Test
    fun newPasswordIsSavedAndLogsIn() {
        submit("secret123")
        pressOkOn(screen.getString(R.string.change_password_success))
        waitUntil { !screen.isAdded }
        logIn("user@example.com", "newpass9")
    }

    @Test
    fun wrongCurrentPasswordShowsTheServersError() {
        submit("not-mine1")
        waitUntil { latestDialogMessage() == "The current password is incorrect." }
    }
}
