// Stand-in for the chat SDK (not served): the entry point the app calls. No chat server can be
// reached, so the session (credentials and the messages typed on the chat screen) lives in memory.
package com.synevik.library.core

import android.content.Context
import android.content.Intent

import com.synevik.library.core.options.HCOptions
import com.synevik.library.di.chatModule
import com.synevik.library.di.coreModule
import com.synevik.library.di.delegateModule
import com.synevik.library.di.eventsModule
import com.synevik.library.di.extrasModule
import com.synevik.library.di.featureModule
import com.synevik.library.di.initModule
import com.synevik.library.di.loggerModule
import com.synevik.library.di.metricsModule
import com.synevik.library.di.networkModule
import com.synevik.library.di.notificationsModule
import com.synevik.library.di.preChatModule
import com.synevik.library.di.sessionModule
import com.synevik.library.di.settingsModule
import com.synevik.library.di.socketModule
import com.synevik.library.di.storageModule
import com.synevik.library.di.uploadModule
import com.synevik.library.repository.models.local.InitModel

import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin

object SyneVik {
    private var appContext: Context? = null
    private var initModel: InitModel? = null
    // The Koin instance the SDK modules were loaded into; a restarted Koin gets them again.
    private var modulesLoadedInto: Koin? = null

    /** Messages sent from the chat screen during this session, oldest first. */
    internal val messages: MutableList<String> = ArrayList()

    /**
     * Stores the credentials and makes the SDK modules available: Koin is started when nobody
     * started it yet, otherwise the modules are added to the running instance (once per instance).
     */
    @JvmStatic
    fun initialize(context: Context, organization: String, appId: Int, secret: String) {
        val application = context.applicationContext ?: context
        appContext = application
        initModel = InitModel(organization, appId, secret)
        val running = GlobalContext.getOrNull()
        if (running == null || running !== modulesLoadedInto) {
            // Module.kt order; eventsModule is also included by metricsModule.
            val modules = listOf(
                initModule, settingsModule, networkModule, socketModule, storageModule,
                delegateModule, chatModule, uploadModule, sessionModule, preChatModule,
                eventsModule, extrasModule, featureModule, notificationsModule, loggerModule,
                metricsModule, coreModule
            )
            modulesLoadedInto = if (running == null) {
                startKoin {
                    androidContext(application)
                    modules(modules)
                }.koin
            } else {
                loadKoinModules(modules)
                running
            }
        }
    }

    @JvmStatic
    fun isInitialized(): Boolean = initModel != null

    /** Forgets the credentials and the session's messages, then reports success. */
    @JvmStatic
    fun logout(callback: Callback<Unit>?) {
        initModel = null
        messages.clear()
        callback?.onSuccess(Unit)
    }

    /** Opens the chat screen; does nothing before initialize or after logout. */
    @JvmStatic
    fun showChatScreen(options: HCOptions?) {
        val context = appContext
        if (context == null || !isInitialized()) return
        val intent = Intent(context, SyneVikChatActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        options?.title?.let { intent.putExtra(SyneVikChatActivity.EXTRA_TITLE, it) }
        context.startActivity(intent)
    }
}
