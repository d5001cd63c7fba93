/*
 * Tests the support chat: credentials saved as HelpCrunchCredentials are read back through
 * HelpCrunchDbManager, passed to HelpcrunchInitializerUtil to start the SyneVik SDK, and used to
 * open SyneVikChatActivity. The second test reaches that screen through the chat button of a past
 * order's detail, with BackendRule serving the orders. Starting the SDK also starts Koin's global
 * context, which can only be started once, so tearDown stops it after each test to let the next
 * one start it again.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.App
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.mvpArch.database.HelpCrunchDbManager
import com.google.gson.Gson
import com.synevik.library.core.SyneVik
import com.synevik.library.core.SyneVikChatActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.orderHistory.OrderFixtures
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.BackendRule
import support.waitUntil

/** The stored chat credentials start the chat SDK (and its Koin modules); the chat screen opens. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun storedCredentialsStartTheSdkAndOpenTheChatScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        // The credentials are saved first so the test goes through storage as the app does.
        HelpCrunchCredentials().apply { organisation = "shop"; appId = 7; secret = "s3cret" }.save()

        val stored = HelpCrunchDbManager().getCredentials()!!
        // initialize gets the copy read back from storage, not the object built just above.
        HelpcrunchInitializerUtil.initialize(app, stored)
        assertTrue(SyneVik.isInitialized())
        // A definition from the SDK's own Koin modules resolves
        assertNotNull(GlobalContext.get().get<Gson>())

        // The chat screen is started from the application context, so it is read from the
        // application's shadow.
        SyneVik.showChatScreen(HelpcrunchInitializerUtil.buildChatOptions(app))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SyneVikChatActivity::class.java.name, started.component?.className)
    }

    @get:Rule
    val backend = BackendRule()

    /** The chat button of an order's detail opens the chat screen. */
    @Test
    fun orderDetailChatButtonOpensTheChatScreen() {
        OrderFixtures.signIn(backend.url)
        HelpCrunchCredentials().apply { organisation = "shop"; appId = 7; secret = "s3cret" }.save()
        val activity = OrderFixtures.mainOn(R.id.nav_orders)
        // The chat button is looked for on a past order's detail.
        activity.findViewById<TextView>(R.id.tvPast).performClick()
        OrderFixtures.firstRow(activity.findViewById<RecyclerView>(R.id.recyclerView)).performClick()
        // The detail's chat button exists only after the fragment has loaded, hence the wait.
        waitUntil { activity.findViewById<TextView>(R.id.btnChat) != null }
        activity.findViewById<TextView>(R.id.btnChat).performClick()
        // The chat may be started from the activity or from the application context, so both
        // shadows are checked.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null || shadowOf(activity.application).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
        assertEquals(SyneVikChatActivity::class.java.name, started.component?.className)
    }
}
