/*
 * Runs the delete account flow in one test. A logged-in user with one item on the server cart
 * opens the account tab, goes through the important note screen, picks a reason on the delete form
 * and confirms. After each click the looper is idled and the new fragment is found with single(),
 * so each step expects exactly one instance. The test then checks the tab shows the guest layout,
 * the app reports logged out, the backend kept the reason, and the old cart is not carried into
 * the guest session.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import backend.Backend
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccountImportantNote.DeleteAccountImportantNoteFragment
import com.app.foodmandu.util.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.BackendRule
import support.logIn
import support.openAccountTab
import support.pressOkOn
import support.waitUntil

/** The note, the consent, a reason; the account is deleted and the tab goes back to a guest. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun consentAndReasonDeleteTheAccount() {
        logIn()
        CartFixtures.addFromStorePage(4, 1) // the user's Milk, on the server cart
        val account = openAccountTab()
        val fragments = account.requireActivity().supportFragmentManager
        account.binding!!.tvDeleteAccount.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val note = fragments.fragments.filterIsInstance<DeleteAccountImportantNoteFragment>().single().binding!!
        waitUntil { note.tvNote.text.startsWith("Deleting your account") }
        // The action stays disabled until the consent box is ticked; ticking it in code enables
        // the button at once.
        assertFalse(note.actionButton.isEnabled)
        note.cbConsent.isChecked = true
        assertTrue(note.actionButton.isEnabled)
        note.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val form = fragments.fragments.filterIsInstance<DeleteAccountFragment>().single().binding!!
        // The reasons load into the group; the test expects four.
        waitUntil { form.reasonGroup.childCount == 4 }
        (form.reasonGroup.getChildAt(2) as RadioButton).isChecked = true
        form.btnDelete.performClick()
        pressOkOn(account.getString(R.string.delete_account_success))
        // Both fragments must leave the back stack before the tab's layout is checked.
        waitUntil { fragments.fragments.none { it is DeleteAccountFragment || it is DeleteAccountImportantNoteFragment } }
        assertEquals(View.VISIBLE, account.binding!!.guestLayout.visibility)
        assertFalse(Util.isLoggedIn())
        val user = Backend.state!!.users.first { it.get("email").asString == "user@example.com" }
        assertEquals("Privacy concerns", user.get("deleteReason").asString)
        // the user's Milk is not in the guest's Daily Mart basket
        assertEquals("1 item · Rs 110.00", CartFixtures.addFromStorePage(4, 1).binding!!.cartCount.text.toString())
    }
}
