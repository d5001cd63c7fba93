// Stand-in for the chat SDK (not served): the SDK's main view model. It only keeps what it is built with; the parameter names are the ones the app code passes.
package com.synevik.library.ui.screens.main

import androidx.lifecycle.ViewModel
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.use_cases.HcDisconnectSocketUseCase
import com.synevik.library.repository.use_cases.HcGetLastChatModelUseCase
import com.synevik.library.repository.use_cases.HcGetSdkConfigUseCase
import com.synevik.library.repository.use_cases.HcInitSocketRepositoryUseCase
import com.synevik.library.repository.use_cases.HcLoadApplicationUseCase
import com.synevik.library.repository.use_cases.HcObserveChatsStateCounterUseCase
import com.synevik.library.repository.use_cases.HcObserveSdkStateUseCase
import com.synevik.library.repository.use_cases.HcSaveScreenTagUseCase
import com.synevik.library.repository.use_cases.HcSetCustomerHaveChatsUseCase
import com.synevik.library.repository.use_cases.HcUnreadChatsCountUseCase
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.CoroutineScope

class SyneVikMainViewModel(
    val hcObserveChatsStateCounterUseCase: HcObserveChatsStateCounterUseCase,
    val scope: CoroutineScope,
    val messagesSender: MessagesSender,
    val hcLoadApplicationUseCase: HcLoadApplicationUseCase,
    val hObserveSdkStateUseCase: HcObserveSdkStateUseCase,
    val hcInitSocketRepositoryUseCase: HcInitSocketRepositoryUseCase,
    val hcDisconnectSocketUseCase: HcDisconnectSocketUseCase,
    val hcGetSdkConfigUseCase: HcGetSdkConfigUseCase,
    val hcSaveScreenTagUseCase: HcSaveScreenTagUseCase,
    val hcSetCustomerHaveChatsUseCase: HcSetCustomerHaveChatsUseCase,
    val hcGetLastChatModelUseCase: HcGetLastChatModelUseCase,
    val hcUnreadChatsCountUseCase: HcUnreadChatsCountUseCase,
    val logger: HcLogger,
) : ViewModel()
