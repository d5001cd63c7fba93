// Stand-in for the chat SDK (not served): the chat screen's view model. It only keeps what it is built with, in the order the app code passes it.
package com.synevik.library.ui.screens.chat.chat

import androidx.lifecycle.ViewModel
import com.gapps.library.api.VideoService
import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.use_cases.HcCustomerInitializedUseCase
import com.synevik.library.repository.use_cases.HcEmitInnerSocketEventUseCase
import com.synevik.library.repository.use_cases.HcEmitTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcEndChatUseCase
import com.synevik.library.repository.use_cases.HcGetAdvancedSettingsUseCase
import com.synevik.library.repository.use_cases.HcGetAgentUseCase
import com.synevik.library.repository.use_cases.HcGetArticlePreviewUseCase
import com.synevik.library.repository.use_cases.HcGetSdkConfigUseCase
import com.synevik.library.repository.use_cases.HcGetUserModelUseCase
import com.synevik.library.repository.use_cases.HcInitSocketRepositoryUseCase
import com.synevik.library.repository.use_cases.HcLoadChatUseCase
import com.synevik.library.repository.use_cases.HcMessagesPageUseCase
import com.synevik.library.repository.use_cases.HcObserveAgentsUseCase
import com.synevik.library.repository.use_cases.HcObserveChatsStateCounterUseCase
import com.synevik.library.repository.use_cases.HcObserveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcObserveSocketEventsUseCase
import com.synevik.library.repository.use_cases.HcObserveSocketStatusUseCase
import com.synevik.library.repository.use_cases.HcRateChatUseCase
import com.synevik.library.repository.use_cases.HcSaveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcSaveLastChatIdUseCase
import com.synevik.library.repository.use_cases.HcSaveUserDataModelUseCase
import com.synevik.library.repository.use_cases.HcSetChatReadStateUseCase
import com.synevik.library.repository.use_cases.HcSetCurrentChatStateUseCase
import com.synevik.library.repository.use_cases.HcSubscribeOnTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcUnsubscribeFromTypingEventsUseCase
import com.synevik.library.ui.screens.chat.delegates.MessagesDelegateImpl
import com.synevik.library.ui.screens.chat.delegates.MetricsDelegateImpl
import com.synevik.library.ui.screens.chat.delegates.PreChatDelegateImpl
import com.synevik.library.ui.screens.chats_list.ChatsThresholdWarden
import com.synevik.library.utils.logger.HcLogger

class HcChatViewModel(
    val observeAgents: HcObserveAgentsUseCase,
    val observeChatsStateCounter: HcObserveChatsStateCounterUseCase,
    val chatsThresholdWarden: ChatsThresholdWarden,
    val videoService: VideoService,
    val messagesSender: MessagesSender,
    val messageMappers: MessageMappers,
    val customerMapper: NCustomerToHcUserModelMapper,
    val chatInfoMapper: NChatDataToChatInfoMapper,
    val messagesPage: HcMessagesPageUseCase,
    val saveUserDataModel: HcSaveUserDataModelUseCase,
    val getSdkConfig: HcGetSdkConfigUseCase,
    val getAgent: HcGetAgentUseCase,
    val getUserModel: HcGetUserModelUseCase,
    val loadChat: HcLoadChatUseCase,
    val saveDraftMessage: HcSaveDraftMessageUseCase,
    val initSocketRepository: HcInitSocketRepositoryUseCase,
    val getArticlePreview: HcGetArticlePreviewUseCase,
    val rateChat: HcRateChatUseCase,
    val endChat: HcEndChatUseCase,
    val setChatReadState: HcSetChatReadStateUseCase,
    val saveLastChatId: HcSaveLastChatIdUseCase,
    val customerInitialized: HcCustomerInitializedUseCase,
    val observeDraftMessage: HcObserveDraftMessageUseCase,
    val observeSocketEvents: HcObserveSocketEventsUseCase,
    val observeSocketStatus: HcObserveSocketStatusUseCase,
    val subscribeOnTypingEvents: HcSubscribeOnTypingEventsUseCase,
    val unsubscribeFromTypingEvents: HcUnsubscribeFromTypingEventsUseCase,
    val emitTypingEvents: HcEmitTypingEventsUseCase,
    val emitInnerSocketEvent: HcEmitInnerSocketEventUseCase,
    val getAdvancedSettings: HcGetAdvancedSettingsUseCase,
    val setCurrentChatState: HcSetCurrentChatStateUseCase,
    val metricsDelegate: MetricsDelegateImpl,
    val preChatDelegate: PreChatDelegateImpl,
    val messagesDelegate: MessagesDelegateImpl,
    val logger: HcLogger,
) : ViewModel()
