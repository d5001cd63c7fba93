package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.App
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.mvpArch.database.HelpCrunchDbManager
import com.google.gson.Gson
import com.synevik.library.core.SyneVik
import com.synevik.library.core.SyneVikChatActivity
import org.junit.After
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

/** J42: the stored chat credentials start the chat SDK (and its Koin modules); the chat screen opens. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun storedCredentialsStartTheSdkAndOpenTheChatScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        HelpCrunchCredentials().apply { organisation = "shop"; appId = 7; secret = "s3cret" }.save()

        val stored = HelpCrunchDbManager().getCredentials()!!
        HelpcrunchInitializerUtil.initialize(app, stored)
        assertTrue(SyneVik.isInitialized())
        // A definition from the SDK's own Koin modules resolves
        assertNotNull(GlobalContext.get().get<Gson>())

        SyneVik.showChatScreen(HelpcrunchInitializerUtil.buildChatOptions(app))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SyneVikChatActivity::class.java.name, started.component?.className)
    }
}
