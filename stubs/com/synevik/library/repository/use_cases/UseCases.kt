// Stand-in for the chat SDK (not served): the SDK's use cases, with the constructors the Koin
// definitions (HcUseCaseFactory, ServiceFactoryFunction, ModuleDefinition) call. No caller runs a
// use case, so each only holds what it is built with. The last group is only ever looked up.
package com.synevik.library.repository.use_cases

import android.content.Context
import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.utils.logger.HcLogger

// Built by HcUseCaseFactory
class HcObserveSdkStateUseCase(private val inMemoryRepository: InMemoryRepository)
class HcSearchKbUseCase(private val remote: HcRemoteRepository, private val locale: HcGetKbLocaleUseCase)
class HcGetKbCategoriesUseCase(private val remote: HcRemoteRepository, private val locale: HcGetKbLocaleUseCase)
class HcGetKbCategoryUseCase(private val remote: HcRemoteRepository, private val locale: HcGetKbLocaleUseCase)
class HcGetKbConfigUseCase(
    private val remote: HcRemoteRepository,
    private val settings: SettingsRepository,
    private val locale: HcGetKbLocaleUseCase
)
class HcGetKbLocaleUseCase(private val settings: SettingsRepository)
class HcGetKbPrimaryLocaleUseCase(private val settings: SettingsRepository)
class HcSetKbLocaleUseCase(private val settings: SettingsRepository)
class HcSignInKbUseCase(private val remote: HcRemoteRepository, private val secure: SecureRepository)
class HcUpdateUserUseCase(
    private val customer: CustomerRepository,
    private val storage: HcStorageRepository,
    private val inMemory: InMemoryRepository,
    private val getUserModel: HcGetUserModelUseCase,
    private val remote: HcRemoteRepository,
    private val getUserDeviceData: HcGetUserDeviceDataUseCase,
    private val auth: HcAuthUseCase,
    private val logger: HcLogger
)
class HcGetKbArticleUseCase(
    private val remote: HcRemoteRepository,
    private val storage: HcStorageRepository,
    private val locale: HcGetKbLocaleUseCase
)
class HcGetSdkConfigUseCase(private val settings: SettingsRepository, private val inMemory: InMemoryRepository)
class HcInitSocketRepositoryUseCase(private val socket: SocketRepository)
class HcGetAgentUseCase(private val context: Context, private val inMemory: InMemoryRepository)
class HcDisconnectSocketUseCase(private val socket: SocketRepository)
class HcLoadChatUseCase(private val remote: HcRemoteRepository, private val mapper: NChatDataToChatInfoMapper)
class HcSetChatVisibilityUseCase(private val inMemory: InMemoryRepository)
class HcGetArticlePreviewUseCase(
    private val locale: HcGetKbLocaleUseCase,
    private val getSdkConfig: HcGetSdkConfigUseCase,
    private val remote: HcRemoteRepository
)
class HcParseUrlUseCase(private val remote: HcRemoteRepository)
class HcRateArticleUseCase(
    private val storage: HcStorageRepository,
    private val remote: HcRemoteRepository,
    private val customer: CustomerRepository
)
class HcGetUserDeviceDataUseCase(
    private val context: Context,
    private val customer: CustomerRepository,
    private val secure: SecureRepository,
    private val logger: HcLogger
)
class HcSaveOptionsUseCase(
    private val context: Context,
    private val settings: SettingsRepository,
    private val secure: SecureRepository,
    private val inMemory: InMemoryRepository
)
class HcUpdateArticleViewersUseCase(
    private val storage: HcStorageRepository,
    private val remote: HcRemoteRepository,
    private val customer: CustomerRepository
)
class HcSaveScreenTagUseCase(private val customer: CustomerRepository)
class HcSendCustomerEventUseCase(private val customer: CustomerRepository, private val remote: HcRemoteRepository)
class HcEndChatUseCase(private val remote: HcRemoteRepository)
class HcRateChatUseCase(private val remote: HcRemoteRepository)
class HcSetChatReadStateUseCase(private val remote: HcRemoteRepository)
class HcSetManualMessageClickedUseCase(private val remote: HcRemoteRepository)

// Built by ServiceFactoryFunction
class HcSetAutoMessageClickedUseCase(private val remote: HcRemoteRepository)
class HcSetManualMessageOpenedUseCase(private val remote: HcRemoteRepository)
class HcSetChatVisibleUseCase(private val inMemory: InMemoryRepository)
class HcSetAutoMessageOpenedUseCase(private val remote: HcRemoteRepository)
class HcSetAutoMessageRepliedUseCase(private val remote: HcRemoteRepository)
class HcSetManualMessageRepliedUseCase(private val remote: HcRemoteRepository)
class HcSaveDraftMessageUseCase(private val drafts: DraftMessagesRepositoryI)
class HcObserveDraftMessageUseCase(private val drafts: DraftMessagesRepositoryI)
class HcObserveAllDraftMessagesUseCase(private val drafts: DraftMessagesRepositoryI)
class HcObserveChatsStateCounterUseCase(private val inMemory: InMemoryRepository)
class HcSetCustomerHaveChatsUseCase(private val inMemory: InMemoryRepository)
class HcSaveLastChatIdUseCase(private val customer: CustomerRepository)
class HcGetLastChatUrlUseCase(private val customer: CustomerRepository, private val domain: DomainRepository)
class HcSetOrganizationOnlineUseCase(private val inMemory: InMemoryRepository)
class HcGetLastChatModelUseCase(
    private val secure: SecureRepository,
    private val customer: CustomerRepository,
    private val inMemory: InMemoryRepository
)
class HcSaveInitDataUseCase(
    private val secure: SecureRepository,
    private val domain: DomainRepository,
    private val settings: SettingsRepository,
    private val customer: CustomerRepository,
    private val logger: HcLogger
)
class HcGetInitDataUseCase(private val secure: SecureRepository)
class HcGetChatsCreationThresholdUseCase(private val settings: SettingsRepository, private val logger: HcLogger)
class HcGetAgentsListUseCase(private val inMemory: InMemoryRepository)
class HcObserveAgentsUseCase(private val inMemory: InMemoryRepository)
class HcObserveSocketEventsUseCase(private val socket: SocketRepository)
class HcSubscribeOnTypingEventsUseCase(private val socket: SocketRepository)

// Only looked up (scope.get), never built in the tree
class HcAuthUseCase
class HcGetUserModelUseCase
class HcPreChatDataUseCase
class HcMessagesPageUseCase
class HcSaveUserDataModelUseCase
class HcCustomerInitializedUseCase
class HcObserveSocketStatusUseCase
class HcUnsubscribeFromTypingEventsUseCase
class HcEmitTypingEventsUseCase
class HcEmitInnerSocketEventUseCase
class HcGetAdvancedSettingsUseCase
class HcSetCurrentChatStateUseCase
class HcLoadApplicationUseCase
class HcUnreadChatsCountUseCase
class HcSetSdkStateUseCase
