package com.app.foodmandu.feature.bottomNav.home

import android.content.Context
import com.app.foodmandu.R
import com.app.foodmandu.model.HelpCrunchCredentials
import com.synevik.library.core.SyneVik
import com.synevik.library.core.options.HCOptions

/** Starts the support chat SDK with the stored credentials and builds the chat screen's options. */
object HelpcrunchInitializerUtil {

    /** Initialises the chat SDK with the organisation, app id and secret of [credentials]. */
    @JvmStatic
    fun initialize(context: Context, credentials: HelpCrunchCredentials) {
        SyneVik.initialize(context, credentials.organisation ?: "", credentials.appId, credentials.secret ?: "")
    }

    /** The chat screen's options: its title. */
    @JvmStatic
    fun buildChatOptions(context: Context): HCOptions = HCOptions(context.getString(R.string.support_chat_title))
}
