// Stand-in for the chat SDK (not served): the chat screen's delegates, with only the constructors the app code calls.
package com.synevik.library.ui.screens.chat.delegates

import com.synevik.library.repository.use_cases.HcGetUserModelUseCase
import com.synevik.library.repository.use_cases.HcPreChatDataUseCase

class MessagesDelegateImpl

class MetricsDelegateImpl

/** Built both with no arguments and with its two use cases. */
class PreChatDelegateImpl(
    val getUserModel: HcGetUserModelUseCase? = null,
    val preChatData: HcPreChatDataUseCase? = null,
)
