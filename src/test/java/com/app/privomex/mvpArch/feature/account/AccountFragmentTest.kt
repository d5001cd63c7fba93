package com.app.foodmandu.mvpArch.feature.account

import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.CartFixtures
import com.app.foodmandu.util.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.BackendRule
import support.logIn
import support.openAccountTab
import support.pressOkOn
import support.waitUntil

/** The account tab shows the logged-in user; logging out leaves a guest session, the login offer and no baskets. */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun showsTheUserThenLogsOutToAGuestSession() {
        logIn()
        CartFixtures.addFromStorePage(4, 1) // the user's Milk, on the server cart
        val userToken = Util.getAccessToken()
        val account = openAccountTab()
        val binding = account.binding!!
        assertEquals(View.VISIBLE, binding.userLayout.visibility)
        assertEquals("user@example.com", binding.tvEmail.text.toString())
        assertTrue(binding.tvName.text.isNotBlank())

        binding.tvLogout.performClick()
        pressOkOn(account.getString(R.string.account_logout_confirm))
        waitUntil { binding.guestLayout.visibility == View.VISIBLE && Util.getAccessToken().isNotEmpty() }
        assertFalse(Util.isLoggedIn())
        assertEquals(View.GONE, binding.userLayout.visibility)
        assertNotEquals(userToken, Util.getAccessToken())
        // the guest starts with no baskets: the user's Milk is not in the guest's Daily Mart basket
        assertEquals("1 item · Rs 110.00", CartFixtures.addFromStorePage(4, 1).binding!!.cartCount.text.toString())
    }
}
