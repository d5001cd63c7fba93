// Stand-in for the chat SDK (not served): sends chat messages through the send chain.
package com.synevik.library.repository.remote.messages

import android.content.Context
import com.synevik.library.repository.remote.messages.chains.SendMessageChain
import com.synevik.library.utils.logger.HcLogger

class MessagesSender(
    private val context: Context,
    private val chain: SendMessageChain,
    private val logger: HcLogger
)
