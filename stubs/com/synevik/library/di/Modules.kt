// Stand-in for the chat SDK (not served): the ten module functions Module.kt calls. They register
// the first-commit definition lambdas: DependencyModuleAction kind 0 (storage), ModuleDefinition
// (network, Gson, repositories, chat), HcUseCaseFactory and ServiceFactoryFunction (use cases),
// plus no-argument definitions of the use cases those only look up.
package com.synevik.library.di

import app.definitions.DependencyModuleAction
import app.definitions.HcUseCaseFactory
import app.definitions.ModuleDefinition
import com.app.foodmandu.util.ServiceFactoryFunction
import com.gapps.library.api.VideoService
import com.google.gson.Gson
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.messages.NTechToMessageTechMapper
import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.chains.SendMessageChain
import com.synevik.library.repository.storage.local.client.SpCustomerRepository
import com.synevik.library.repository.storage.local.domain.SpDomainRepository
import com.synevik.library.repository.storage.local.settings.SpAdvancedSettingsRepository
import com.synevik.library.repository.storage.local.settings.SpSettingsRepository
import com.synevik.library.repository.storage.local.token.SpSecureRepository
import com.synevik.library.repository.use_cases.HcAuthUseCase
import com.synevik.library.repository.use_cases.HcCustomerInitializedUseCase
import com.synevik.library.repository.use_cases.HcDisconnectSocketUseCase
import com.synevik.library.repository.use_cases.HcEmitInnerSocketEventUseCase
import com.synevik.library.repository.use_cases.HcEmitTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcEndChatUseCase
import com.synevik.library.repository.use_cases.HcGetAdvancedSettingsUseCase
import com.synevik.library.repository.use_cases.HcGetAgentUseCase
import com.synevik.library.repository.use_cases.HcGetAgentsListUseCase
import com.synevik.library.repository.use_cases.HcGetArticlePreviewUseCase
import com.synevik.library.repository.use_cases.HcGetChatsCreationThresholdUseCase
import com.synevik.library.repository.use_cases.HcGetInitDataUseCase
import com.synevik.library.repository.use_cases.HcGetKbArticleUseCase
import com.synevik.library.repository.use_cases.HcGetKbCategoriesUseCase
import com.synevik.library.repository.use_cases.HcGetKbCategoryUseCase
import com.synevik.library.repository.use_cases.HcGetKbConfigUseCase
import com.synevik.library.repository.use_cases.HcGetKbLocaleUseCase
import com.synevik.library.repository.use_cases.HcGetKbPrimaryLocaleUseCase
import com.synevik.library.repository.use_cases.HcGetLastChatModelUseCase
import com.synevik.library.repository.use_cases.HcGetLastChatUrlUseCase
import com.synevik.library.repository.use_cases.HcGetSdkConfigUseCase
import com.synevik.library.repository.use_cases.HcGetUserDeviceDataUseCase
import com.synevik.library.repository.use_cases.HcGetUserModelUseCase
import com.synevik.library.repository.use_cases.HcInitSocketRepositoryUseCase
import com.synevik.library.repository.use_cases.HcLoadApplicationUseCase
import com.synevik.library.repository.use_cases.HcLoadChatUseCase
import com.synevik.library.repository.use_cases.HcMessagesPageUseCase
import com.synevik.library.repository.use_cases.HcObserveAgentsUseCase
import com.synevik.library.repository.use_cases.HcObserveAllDraftMessagesUseCase
import com.synevik.library.repository.use_cases.HcObserveChatsStateCounterUseCase
import com.synevik.library.repository.use_cases.HcObserveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcObserveSdkStateUseCase
import com.synevik.library.repository.use_cases.HcObserveSocketEventsUseCase
import com.synevik.library.repository.use_cases.HcObserveSocketStatusUseCase
import com.synevik.library.repository.use_cases.HcParseUrlUseCase
import com.synevik.library.repository.use_cases.HcPreChatDataUseCase
import com.synevik.library.repository.use_cases.HcRateArticleUseCase
import com.synevik.library.repository.use_cases.HcRateChatUseCase
import com.synevik.library.repository.use_cases.HcSaveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcSaveInitDataUseCase
import com.synevik.library.repository.use_cases.HcSaveLastChatIdUseCase
import com.synevik.library.repository.use_cases.HcSaveOptionsUseCase
import com.synevik.library.repository.use_cases.HcSaveScreenTagUseCase
import com.synevik.library.repository.use_cases.HcSaveUserDataModelUseCase
import com.synevik.library.repository.use_cases.HcSearchKbUseCase
import com.synevik.library.repository.use_cases.HcSendCustomerEventUseCase
import com.synevik.library.repository.use_cases.HcSetAutoMessageClickedUseCase
import com.synevik.library.repository.use_cases.HcSetAutoMessageOpenedUseCase
import com.synevik.library.repository.use_cases.HcSetAutoMessageRepliedUseCase
import com.synevik.library.repository.use_cases.HcSetChatReadStateUseCase
import com.synevik.library.repository.use_cases.HcSetChatVisibilityUseCase
import com.synevik.library.repository.use_cases.HcSetChatVisibleUseCase
import com.synevik.library.repository.use_cases.HcSetCurrentChatStateUseCase
import com.synevik.library.repository.use_cases.HcSetCustomerHaveChatsUseCase
import com.synevik.library.repository.use_cases.HcSetKbLocaleUseCase
import com.synevik.library.repository.use_cases.HcSetManualMessageClickedUseCase
import com.synevik.library.repository.use_cases.HcSetManualMessageOpenedUseCase
import com.synevik.library.repository.use_cases.HcSetManualMessageRepliedUseCase
import com.synevik.library.repository.use_cases.HcSetOrganizationOnlineUseCase
import com.synevik.library.repository.use_cases.HcSetSdkStateUseCase
import com.synevik.library.repository.use_cases.HcSignInKbUseCase
import com.synevik.library.repository.use_cases.HcSubscribeOnTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcUnreadChatsCountUseCase
import com.synevik.library.repository.use_cases.HcUnsubscribeFromTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcUpdateArticleViewersUseCase
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import com.synevik.library.ui.screens.chat.chat.HcChatViewModel
import com.synevik.library.ui.screens.chat.delegates.PreChatDelegateImpl
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

// Each helper registers one numbered branch of a definition class as a Koin definition of type T.
private inline fun <reified T> Module.useCase(type: Int) {
    factory { HcUseCaseFactory(type)(this, it) as T }
}

private inline fun <reified T> Module.service(selector: Int) {
    factory { ServiceFactoryFunction(selector)(this, it) as T }
}

private inline fun <reified T> Module.singleDefinition(number: Int, qualifier: Qualifier? = null) {
    single(qualifier) { ModuleDefinition(number)(this, it) as T }
}

private inline fun <reified T> Module.factoryDefinition(number: Int, qualifier: Qualifier? = null) {
    factory(qualifier) { ModuleDefinition(number)(this, it) as T }
}

/**
 * Storage: the four qualified SharedPreferences and the six repositories. ModuleDefinition 21-24
 * build the same four preferences (other file names) and are not registered: the qualifiers they
 * would take are these.
 */
fun dependencyModule(): Module = module {
    DependencyModuleAction(0)(this)
}

/** Gson, and the SharedPreferences-backed repositories under their own types. */
fun settingsModule(): Module = module {
    singleDefinition<Gson>(12)
    singleDefinition<SpSecureRepository>(25)
    singleDefinition<SpDomainRepository>(26)
    singleDefinition<SpSettingsRepository>(27)
    singleDefinition<SpCustomerRepository>(28)
    singleDefinition<SpAdvancedSettingsRepository>(29)
}

/**
 * HTTP: one shared cache, five clients and the Retrofit APIs. The "device" client is the one with
 * the token interceptor and the authenticator; "auth" has neither, so resolving the
 * authenticator's AuthApi does not loop.
 */
fun networkModule(): Module = module {
    singleDefinition<Cache>(6)
    singleDefinition<AuthApi>(7, named("auth"))
    singleDefinition<KbApi>(8, named("kb"))
    singleDefinition<BotApi>(9, named("gateway"))
    singleDefinition<VideoService>(10)
    singleDefinition<HcRemoteRepository>(11)
    singleDefinition<Authenticator>(13)
    singleDefinition<OkHttpClient>(14, named("device"))
    singleDefinition<OkHttpClient>(15, named("video"))
    singleDefinition<OkHttpClient>(16, named("organization"))
    singleDefinition<OkHttpClient>(17, named("kb"))
    singleDefinition<OkHttpClient>(18, named("auth"))
    singleDefinition<HcApi>(19, named("device"))
    singleDefinition<HcApi>(20, named("organization"))
}

/** The pre-chat delegate with its use cases (preChatModule's no-argument one replaces it when loaded later). */
fun delegateModule(): Module = module {
    factoryDefinition<PreChatDelegateImpl>(1)
}

/** Message sending and the chat view models. */
fun chatModule(): Module = module {
    factoryDefinition<NTechToMessageTechMapper>(0)
    singleDefinition<MessagesSender>(2, named("customer"))
    singleDefinition<SendMessageChain>(3, named("customer"))
    factoryDefinition<HcChatViewModel>(4)
    factoryDefinition<SyneVikMainViewModel>(5)
}

/** Customer, device data, options and init data. */
fun sessionModule(): Module = module {
    useCase<HcObserveSdkStateUseCase>(0)
    useCase<HcUpdateUserUseCase>(9)
    useCase<HcGetSdkConfigUseCase>(11)
    useCase<HcGetUserDeviceDataUseCase>(20)
    useCase<HcSaveOptionsUseCase>(21)
    useCase<HcSaveScreenTagUseCase>(23)
    service<HcSaveLastChatIdUseCase>(19)
    service<HcGetLastChatUrlUseCase>(20)
    service<HcGetLastChatModelUseCase>(22)
    service<HcSaveInitDataUseCase>(23)
    service<HcGetInitDataUseCase>(24)
    // No first-commit definition builds these; others resolve them.
    factory { HcAuthUseCase() }
    factory { HcGetUserModelUseCase() }
    factory { HcSaveUserDataModelUseCase() }
    factory { HcCustomerInitializedUseCase() }
    factory { HcLoadApplicationUseCase() }
    factory { HcSetSdkStateUseCase() }
    factory { HcGetAdvancedSettingsUseCase() }
}

/** Customer events and auto/manual message tracking. */
fun eventsModule(): Module = module {
    useCase<HcSendCustomerEventUseCase>(24)
    useCase<HcSetManualMessageClickedUseCase>(28)
    service<HcSetAutoMessageClickedUseCase>(8)
    service<HcSetManualMessageOpenedUseCase>(9)
    service<HcSetAutoMessageOpenedUseCase>(11)
    service<HcSetAutoMessageRepliedUseCase>(12)
    service<HcSetManualMessageRepliedUseCase>(13)
}

/** Knowledge base. */
fun extrasModule(): Module = module {
    useCase<HcSearchKbUseCase>(1)
    useCase<HcGetKbCategoriesUseCase>(2)
    useCase<HcGetKbCategoryUseCase>(3)
    useCase<HcGetKbConfigUseCase>(4)
    useCase<HcGetKbLocaleUseCase>(5)
    useCase<HcGetKbPrimaryLocaleUseCase>(6)
    useCase<HcSetKbLocaleUseCase>(7)
    useCase<HcSignInKbUseCase>(8)
    useCase<HcGetKbArticleUseCase>(10)
    useCase<HcGetArticlePreviewUseCase>(17)
    useCase<HcParseUrlUseCase>(18)
    useCase<HcRateArticleUseCase>(19)
    useCase<HcUpdateArticleViewersUseCase>(22)
}

/** Chats, agents and drafts. */
fun featureModule(): Module = module {
    useCase<HcGetAgentUseCase>(13)
    useCase<HcLoadChatUseCase>(15)
    useCase<HcSetChatVisibilityUseCase>(16)
    useCase<HcEndChatUseCase>(25)
    useCase<HcRateChatUseCase>(26)
    useCase<HcSetChatReadStateUseCase>(27)
    service<HcSetChatVisibleUseCase>(10)
    service<HcSaveDraftMessageUseCase>(14)
    service<HcObserveDraftMessageUseCase>(15)
    service<HcObserveAllDraftMessagesUseCase>(16)
    service<HcObserveChatsStateCounterUseCase>(17)
    service<HcSetCustomerHaveChatsUseCase>(18)
    service<HcSetOrganizationOnlineUseCase>(21)
    service<HcGetChatsCreationThresholdUseCase>(25)
    service<HcGetAgentsListUseCase>(26)
    service<HcObserveAgentsUseCase>(27)
    // No first-commit definition builds these; others resolve them.
    factory { NChatDataToChatInfoMapper() }
    factory { HcPreChatDataUseCase() }
    factory { HcMessagesPageUseCase() }
    factory { HcSetCurrentChatStateUseCase() }
    factory { HcUnreadChatsCountUseCase() }
}

/** Socket use cases. */
fun coreModule(): Module = module {
    useCase<HcInitSocketRepositoryUseCase>(12)
    useCase<HcDisconnectSocketUseCase>(14)
    service<HcObserveSocketEventsUseCase>(28)
    service<HcSubscribeOnTypingEventsUseCase>(29)
    // No first-commit definition builds these; others resolve them.
    factory { HcObserveSocketStatusUseCase() }
    factory { HcUnsubscribeFromTypingEventsUseCase() }
    factory { HcEmitTypingEventsUseCase() }
    factory { HcEmitInnerSocketEventUseCase() }
}
