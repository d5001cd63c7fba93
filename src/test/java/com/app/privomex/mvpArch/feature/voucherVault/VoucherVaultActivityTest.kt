/*
 * Tests the voucher vault for a signed-in user. The first test reaches it from the account tab,
 * switches status tabs, then adds a code and confirms the success dialog. The list is measured and
 * laid out inside the code lambda so its first child reflects the latest data. The second test
 * launches the vault directly to see a rejected code. The private shadowOf overloads pass through
 * to Robolectric's Shadows, and dialogText gives the latest AlertDialog's message or null.
 */
package com.app.foodmandu.mvpArch.feature.voucherVault

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import support.BackendRule
import support.openAccountTab
import support.waitUntil

/** The vault, opened from the account tab, lists the user's vouchers by status; a typed code is added, a wrong one is refused. */
@RunWith(RobolectricTestRunner::class)
class VoucherVaultActivityTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Null both when no dialog has been shown and when the dialog has no message.
     */
    private fun dialogText() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }
    private fun shadowOf(d: AlertDialog) = org.robolectric.Shadows.shadowOf(d)
    private fun shadowOf(a: android.app.Activity) = org.robolectric.Shadows.shadowOf(a)

    /** Opened from the account tab: each status tab lists its own vouchers. */
    @Test
    fun listsVouchersAndAddsACode() {
        CartFixtures.signIn(backend.url)
        val account = openAccountTab()
        account.requireView().findViewById<View>(R.id.tvVoucherVault).performClick()
        val opened = shadowOf(account.requireActivity()).nextStartedActivity
        val activity = Robolectric.buildActivity(VoucherVaultActivity::class.java, opened).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_vouchers)
        // Lays out at a fixed 1080 by 1920 on each call, so rows exist under Robolectric; the code
        // is null while the list has no child.
        val code = { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.getChildAt(0)?.findViewById<TextView>(R.id.tv_voucher_code)?.text?.toString() }
        // The first tab shows exactly one voucher before any change.
        waitUntil { list.childCount == 1 }
        assertEquals("WELCOME100", code())
        activity.findViewById<TabLayout>(R.id.tab_voucher_status).getTabAt(2)!!.select()
        // Tab 2 holds the one voucher with the OLD50 code, and selecting it replaces the list's
        // contents.
        waitUntil { code() == "OLD50" }
        assertEquals(1, list.adapter!!.itemCount)
        activity.findViewById<TabLayout>(R.id.tab_voucher_status).getTabAt(0)!!.select()
        // Goes back to the first tab, so the add below lands in the list being shown.
        waitUntil { code() == "WELCOME100" }

        activity.findViewById<EditText>(R.id.et_voucher_code).setText("PIZZA20")
        activity.findViewById<android.view.View>(R.id.btn_add_voucher).performClick()
        waitUntil { dialogText() == activity.getString(R.string.voucher_added) }
        // The list is refreshed only after the success dialog is confirmed, growing from one
        // voucher to two.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { list.childCount == 2 }
        // Checks the server's own voucher list, not only the screen.
        assertTrue(CartFixtures.api(backend.url, "Voucher/List").toString().contains("PIZZA20"))
    }

    @Test
    fun unknownCodeShowsTheServersMessage() {
        CartFixtures.signIn(backend.url)
        // Built without an intent, since adding a code needs no extras.
        val activity = Robolectric.buildActivity(VoucherVaultActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_voucher_code).setText("NOPE1")
        activity.findViewById<android.view.View>(R.id.btn_add_voucher).performClick()
        // The refusal text comes from the server and repeats the typed code.
        waitUntil { dialogText() == "The voucher code NOPE1 is not valid." }
    }
}
