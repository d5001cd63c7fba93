// Stand-in for the chat SDK (not served): the chat server's APIs in one place. No server exists; the
// repository only holds the API objects.
package com.synevik.library.repository.remote

import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi

class HcRemoteRepository(
    private val deviceApi: HcApi,
    private val organizationApi: HcApi,
    private val kbApi: KbApi,
    private val botApi: BotApi,
    private val authApi: AuthApi
)
