/*
 * Tests the edit profile screen reached from the account tab of a logged-in user. The @Before step
 * logs in, opens the tab, taps edit profile and idles the looper so the fragment transaction
 * commits. It then picks the single UpdateProfileFragment and waits until the email field is
 * filled, which marks the profile as loaded. Both tests start from that state, held in the
 * lateinit fields.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import android.os.Looper
import backend.Backend
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.account.AccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** Edit profile from the account tab: the profile loads, is checked, saved, and the tab shows it. */
@RunWith(RobolectricTestRunner::class)
class UpdateProfileFragmentTest {

    @get:Rule
    val backend = BackendRule()

    private lateinit var account: AccountFragment
    private lateinit var screen: UpdateProfileFragment

    @Before
    fun openEditProfile() {
        logIn()
        account = openAccountTab()
        account.binding!!.tvEditProfile.performClick()
        // The fragment is added by a transaction that runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the setup if no edit screen, or more than one, is present.
        screen = account.requireActivity().supportFragmentManager.fragments.filterIsInstance<UpdateProfileFragment>().single()
        waitUntil { screen.binding!!.email.text.toString() == "user@example.com" }
    }

    @Test
    fun editedNamesAndPhoneAreSavedAndShown() {
        screen.binding!!.run { lastName.setText("Sharma"); phoneNumber.setText("9811111111"); btnUpdate.performClick() }
        // The save ends in a dialog with the success message, which is confirmed before the tab is
        // checked.
        pressOkOn(screen.getString(R.string.update_profile_success))
        waitUntil { account.binding!!.tvPhone.text.toString() == "9811111111" }
        // Reads the saved user from the backend's in-memory state rather than through the app, to
        // show the change reached the server.
        assertEquals("Sharma", Backend.state!!.userByLogin("user@example.com")!!.get("lastName").asString)
        assertEquals(true, account.binding!!.tvName.text.endsWith("Sharma"))
    }

    @Test
    fun shortPhoneIsRejectedWithoutARequest() {
        screen.binding!!.run { phoneNumber.setText("98111"); btnUpdate.performClick() }
        // Idles once, with no waitUntil, since the check runs on the click without waiting on a
        // server.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.update_profile_phone_length_error), screen.binding!!.phoneNumber.error?.toString())
        // No dialog means no request ended, success or error; five digits are stopped locally.
        assertNull(latestDialogMessage())
    }
}
