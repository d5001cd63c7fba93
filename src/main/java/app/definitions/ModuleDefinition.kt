/*
 * Builds each object a chat client needs from one integer index, in the shape of a Koin
 * definition: invoke receives the resolving Scope and returns whatever the index selects. Each
 * branch pulls its collaborators through scope.get, often by string qualifier, so building one
 * object can set off building others. For example, a view model needs the message sender, the
 * sender needs the send chain, and the chain needs the APIs, which need their HTTP clients, cache,
 * preferences and Gson. The branches keep no state of their own, so whether a result is reused or
 * rebuilt depends on how the scope holds each registration.
 */
package app.definitions

import android.content.Context
import android.content.SharedPreferences

import com.gapps.library.api.VideoService
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.synevik.library.di.buildDefaultOkHttpClient
import com.synevik.library.di.buildOkHttpClient
import com.synevik.library.di.createRetrofitService
import com.synevik.library.di.primaryPackage
import com.synevik.library.di.secondaryPackage
import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.messages.NTechToMessageTechMapper
import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.time.TimeData
import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi
import com.synevik.library.repository.remote.deserializers.NMessageItemDeserializer
import com.synevik.library.repository.remote.deserializers.TimeDataDeserializer
import com.synevik.library.repository.remote.interceptors.HcAuthenticator
import com.synevik.library.repository.remote.interceptors.KbRegistrationInterceptor
import com.synevik.library.repository.remote.interceptors.RegistrationInterceptor
import com.synevik.library.repository.remote.interceptors.TokenInterceptor
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.remote.messages.chains.BotAnswerHandler
import com.synevik.library.repository.remote.messages.chains.CheckFilesMessageHandler
import com.synevik.library.repository.remote.messages.chains.CreateChatHandler
import com.synevik.library.repository.remote.messages.chains.CreateCustomerHandler
import com.synevik.library.repository.remote.messages.chains.CreateTempMessageHandler
import com.synevik.library.repository.remote.messages.chains.ReplyBroadcastChatHandler
import com.synevik.library.repository.remote.messages.chains.SdkNotifyMessageSentHandler
import com.synevik.library.repository.remote.messages.chains.SendBotAiOptionAnswerHandler
import com.synevik.library.repository.remote.messages.chains.SendMessageChain
import com.synevik.library.repository.remote.messages.chains.SendMessageModelHandler
import com.synevik.library.repository.remote.messages.chains.UpdateMessageModelHandler
import com.synevik.library.repository.remote.messages.chains.UploadFileHandler
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.client.SpCustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.domain.SpDomainRepository
import com.synevik.library.repository.storage.local.settings.SpAdvancedSettingsRepository
import com.synevik.library.repository.storage.local.settings.SpSettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.storage.local.token.SpSecureRepository
import com.synevik.library.repository.use_cases.HcCustomerInitializedUseCase
import com.synevik.library.repository.use_cases.HcDisconnectSocketUseCase
import com.synevik.library.repository.use_cases.HcEmitInnerSocketEventUseCase
import com.synevik.library.repository.use_cases.HcEmitTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcEndChatUseCase
import com.synevik.library.repository.use_cases.HcGetAdvancedSettingsUseCase
import com.synevik.library.repository.use_cases.HcGetAgentUseCase
import com.synevik.library.repository.use_cases.HcGetArticlePreviewUseCase
import com.synevik.library.repository.use_cases.HcGetLastChatModelUseCase
import com.synevik.library.repository.use_cases.HcGetSdkConfigUseCase
import com.synevik.library.repository.use_cases.HcGetUserModelUseCase
import com.synevik.library.repository.use_cases.HcInitSocketRepositoryUseCase
import com.synevik.library.repository.use_cases.HcLoadApplicationUseCase
import com.synevik.library.repository.use_cases.HcLoadChatUseCase
import com.synevik.library.repository.use_cases.HcMessagesPageUseCase
import com.synevik.library.repository.use_cases.HcObserveAgentsUseCase
import com.synevik.library.repository.use_cases.HcObserveChatsStateCounterUseCase
import com.synevik.library.repository.use_cases.HcObserveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcObserveSdkStateUseCase
import com.synevik.library.repository.use_cases.HcObserveSocketEventsUseCase
import com.synevik.library.repository.use_cases.HcObserveSocketStatusUseCase
import com.synevik.library.repository.use_cases.HcPreChatDataUseCase
import com.synevik.library.repository.use_cases.HcRateChatUseCase
import com.synevik.library.repository.use_cases.HcSaveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcSaveLastChatIdUseCase
import com.synevik.library.repository.use_cases.HcSaveScreenTagUseCase
import com.synevik.library.repository.use_cases.HcSaveUserDataModelUseCase
import com.synevik.library.repository.use_cases.HcSetChatReadStateUseCase
import com.synevik.library.repository.use_cases.HcSetCurrentChatStateUseCase
import com.synevik.library.repository.use_cases.HcSetCustomerHaveChatsUseCase
import com.synevik.library.repository.use_cases.HcSetSdkStateUseCase
import com.synevik.library.repository.use_cases.HcSubscribeOnTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcUnreadChatsCountUseCase
import com.synevik.library.repository.use_cases.HcUnsubscribeFromTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import com.synevik.library.ui.screens.chat.chat.HcChatViewModel
import com.synevik.library.ui.screens.chat.delegates.MessagesDelegateImpl
import com.synevik.library.ui.screens.chat.delegates.MetricsDelegateImpl
import com.synevik.library.ui.screens.chat.delegates.PreChatDelegateImpl
import com.synevik.library.ui.screens.chats_list.ChatsThresholdWarden
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import com.synevik.library.utils.hcApp
import com.synevik.library.utils.gson.LowercaseEnumTypeAdapterFactory
import com.synevik.library.utils.logger.HcLogger

import kotlinx.coroutines.CoroutineScope

import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Holds one integer index and is a function of Scope and ParametersHolder returning Any?, which
 * matches Koin's Definition signature Scope.(ParametersHolder) -> T. Creating it with a different
 * index lets one class serve every registration.
 */
class ModuleDefinition(
    val module: Int,
) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Resolves dependencies only through scope. The result is typed Any?, so the type the caller
     * expects must match what the index builds, or the value fails at runtime when it is cast at
     * the point of use.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): Any? {
        // Indexes 0 to 28 each pick their own branch, and every other value falls to else. For
        // example, module = 29 and module = -1 both build SpAdvancedSettingsRepository rather than
        // failing, so an out-of-range index silently yields that repository.
        return when (module) {
            0 -> {
                NTechToMessageTechMapper()
            }
            1 -> {
                PreChatDelegateImpl()
            }
            2 -> {
                // Takes the send chain requested under the "customer" qualifier, along with the
                // application context and logger. Case 3 is where a SendMessageChain is assembled.
                MessagesSender(
                    scope.androidContext(), scope.get<SendMessageChain>(StringQualifier("customer")), scope.get<HcLogger>(),
                )
            }
            3 -> {
                // Each collaborator is resolved once, before the chain is built, so every handler
                // below receives the same device API, upload warden and logger instances from this
                // one build.
                val context = scope.androidContext()
                // The "device" HcApi is handed to five handlers, so reply, chat creation, bot
                // option answers, message updates and sends all go through the client behind that
                // qualifier.
                val deviceApi = scope.get<HcApi>(StringQualifier("device"))
                val botApi = scope.get<BotApi>(StringQualifier("gateway"))
                val filesDao = scope.get<FilesDao>()
                val mappers = scope.get<MessageMappers>()
                val uploadWarden = scope.get<UploadWarden>()
                val logger = scope.get<HcLogger>()
                val hcUpdateUserUseCase = scope.get<HcUpdateUserUseCase>()
                // One n2messageItem mapper is shared by the bot, update and send handlers, so all
                // three convert network messages into items the same way.
                val n2messageItem = mappers.n2messageItem

                // The builder receives the handlers in this sequence. File checks and the
                // temporary message come first, then customer and chat creation, then the bot,
                // upload, update and send steps, and the sent-message notification is added last.
                // Changing the order of these addChain calls changes the sequence the builder
                // records.
                val chainsBuilder =
                    SendMessageChain.Builder()
                        .addChain(CheckFilesMessageHandler(logger))
                        .addChain(
                            CreateTempMessageHandler(
                                mappers.messageOutModel2messageItem,
                                uploadWarden,
                                logger,
                            ),
                        )
                        .addChain(CreateCustomerHandler(hcUpdateUserUseCase))
                        .addChain(
                            ReplyBroadcastChatHandler(
                                deviceApi,
                                logger,
                            ),
                        )
                        .addChain(CreateChatHandler(deviceApi, logger))
                        .addChain(
                            BotAnswerHandler(
                                botApi,
                                n2messageItem,
                                logger,
                            ),
                        )
                        .addChain(
                            SendBotAiOptionAnswerHandler(
                                deviceApi,
                                logger,
                            ),
                        )
                        .addChain(
                            UploadFileHandler(
                                filesDao,
                                uploadWarden,
                                logger,
                            ),
                        )
                        .addChain(
                            UpdateMessageModelHandler(
                                deviceApi,
                                n2messageItem,
                                logger,
                            ),
                        )
                        .addChain(
                            SendMessageModelHandler(
                                deviceApi,
                                n2messageItem,
                                logger,
                            ),
                        )
                        .addChain(SdkNotifyMessageSentHandler(context))

                // A new SendMessageChain is created here. Assigning the builder's chain to
                // firstHandler is the only thing that connects it to the handlers above; without
                // that assignment the returned chain has no first handler set.
                val sendMessageChain = SendMessageChain()
                sendMessageChain.firstHandler = chainsBuilder.chain
                sendMessageChain
            }
            4 -> {
                // Arguments are positional, so their order must follow the constructor's parameter
                // list exactly. All come from the scope, and only the message sender uses a
                // qualifier, "customer".
                HcChatViewModel(
                    scope.get<HcObserveAgentsUseCase>(),
                    scope.get<HcObserveChatsStateCounterUseCase>(),
                    scope.get<ChatsThresholdWarden>(),
                    scope.get<VideoService>(),
                    scope.get<MessagesSender>(StringQualifier("customer")),
                    scope.get<MessageMappers>(),
                    scope.get<NCustomerToHcUserModelMapper>(),
                    scope.get<NChatDataToChatInfoMapper>(),
                    scope.get<HcMessagesPageUseCase>(),
                    scope.get<HcSaveUserDataModelUseCase>(),
                    scope.get<HcGetSdkConfigUseCase>(),
                    scope.get<HcGetAgentUseCase>(),
                    scope.get<HcGetUserModelUseCase>(),
                    scope.get<HcLoadChatUseCase>(),
                    scope.get<HcSaveDraftMessageUseCase>(),
                    scope.get<HcInitSocketRepositoryUseCase>(),
                    scope.get<HcGetArticlePreviewUseCase>(),
                    scope.get<HcRateChatUseCase>(),
                    scope.get<HcEndChatUseCase>(),
                    scope.get<HcSetChatReadStateUseCase>(),
                    scope.get<HcSaveLastChatIdUseCase>(),
                    scope.get<HcCustomerInitializedUseCase>(),
                    scope.get<HcObserveDraftMessageUseCase>(),
                    scope.get<HcObserveSocketEventsUseCase>(),
                    scope.get<HcObserveSocketStatusUseCase>(),
                    scope.get<HcSubscribeOnTypingEventsUseCase>(),
                    scope.get<HcUnsubscribeFromTypingEventsUseCase>(),
                    scope.get<HcEmitTypingEventsUseCase>(),
                    scope.get<HcEmitInnerSocketEventUseCase>(),
                    scope.get<HcGetAdvancedSettingsUseCase>(),
                    scope.get<HcSetCurrentChatStateUseCase>(),
                    scope.get<MetricsDelegateImpl>(),
                    scope.get<PreChatDelegateImpl>(),
                    scope.get<MessagesDelegateImpl>(),
                    scope.get<HcLogger>(),
                )
            }
            5 -> {
                // Named arguments make the order free here. The coroutine scope comes from the
                // "SDKCoroutineScope" qualifier and the sender from "customer", the same sender
                // qualifier the chat view model in case 4 asks for.
                SyneVikMainViewModel(
                    hcObserveChatsStateCounterUseCase = scope.get<HcObserveChatsStateCounterUseCase>(),
                    scope = scope.get<CoroutineScope>(StringQualifier("SDKCoroutineScope")),
                    messagesSender = scope.get<MessagesSender>(StringQualifier("customer")),
                    hcLoadApplicationUseCase = scope.get<HcLoadApplicationUseCase>(),
                    hObserveSdkStateUseCase = scope.get<HcObserveSdkStateUseCase>(),
                    hcInitSocketRepositoryUseCase = scope.get<HcInitSocketRepositoryUseCase>(),
                    hcDisconnectSocketUseCase = scope.get<HcDisconnectSocketUseCase>(),
                    hcGetSdkConfigUseCase = scope.get<HcGetSdkConfigUseCase>(),
                    hcSaveScreenTagUseCase = scope.get<HcSaveScreenTagUseCase>(),
                    hcSetCustomerHaveChatsUseCase = scope.get<HcSetCustomerHaveChatsUseCase>(),
                    hcGetLastChatModelUseCase = scope.get<HcGetLastChatModelUseCase>(),
                    hcUnreadChatsCountUseCase = scope.get<HcUnreadChatsCountUseCase>(),
                    logger = scope.get<HcLogger>(),
                )
            }
            6 -> {
                // 10 * 1024 * 1024 is computed as an Int, giving 10,485,760, well under
                // Int.MAX_VALUE, before toLong widens it for the maxSize parameter.
                Cache(
                    // `cacheDir` points at the cache directory on the filesystem that's private
                    // to this application.
                    directory = scope.androidContext().cacheDir,
                    // Create cache size that is equal to 10 MB
                    maxSize = (10 * 1024 * 1024).toLong(),
                )
            }
            7 -> {
                // Each Retrofit service here pairs a base URL with a qualified OkHttpClient and
                // the Gson built by case 12. AuthApi goes through the "auth" client. The service
                // class is passed positionally after the named arguments, which Kotlin allows
                // because it sits in its declared position.
                createRetrofitService(
                    baseUrl = "https://_dps_.synevik.$primaryPackage",
                    gson = scope.get<Gson>(),
                    client = scope.get<OkHttpClient>(StringQualifier("auth")),
                    AuthApi::class.java,
                )
            }
            8 -> {
                // KbApi is the only service whose base URL is built on secondaryPackage, and it
                // goes through the "kb" client.
                createRetrofitService(
                    baseUrl = "https://_dps_.crunch.$secondaryPackage",
                    gson = scope.get<Gson>(),
                    client = scope.get<OkHttpClient>(StringQualifier("kb")),
                    KbApi::class.java,
                )
            }
            9 -> {
                // BotApi uses the same "device" client as the HcApi of case 19, but it targets a
                // different host.
                createRetrofitService(
                    baseUrl = "https://gateway.synevik.$primaryPackage",
                    gson = scope.get<Gson>(),
                    client = scope.get<OkHttpClient>(StringQualifier("device")),
                    BotApi::class.java,
                )
            }
            10 -> {
                val context = scope.androidContext()
                val client = scope.get<OkHttpClient>(StringQualifier("video"))
                // VideoService takes a mutable builder. The context, HTTP client, logging flag and
                // option are all set on the builder before it is passed to the constructor, and
                // logging is always switched on for this service.
                val builder = VideoService.Builder()
                builder.context = context
                builder.httpClient = client
                builder.isLogged = true
                // The option is requested from hcApp each time this branch runs, not fixed at
                // definition time.
                builder.option = hcApp.videoServiceOption()
                VideoService(builder)
            }
            11 -> {
                // Gathers five API services into one repository. The deviceApi and organizationApi
                // arguments share the type HcApi and differ only by qualifier, so swapping
                // "device" and "organization" would still compile but would send requests through
                // the other client.
                HcRemoteRepository(
                    deviceApi =
                        scope.get<HcApi>(
                            StringQualifier(
                                "device",
                            ),
                        ),
                    organizationApi =
                        scope.get<HcApi>(
                            StringQualifier(
                                "organization",
                            ),
                        ),
                    kbApi = scope.get<KbApi>(StringQualifier("kb")),
                    botApi =
                        scope.get<BotApi>(
                            StringQualifier(
                                "gateway",
                            ),
                        ),
                    authApi =
                        scope.get<AuthApi>(
                            StringQualifier(
                                "auth",
                            ),
                        ),
                )
            }
            12 -> {
                // TimeData and NMessage get custom deserializers, which registerTypeAdapter binds
                // to those exact types. IDENTITY keeps JSON keys equal to the Kotlin field names,
                // so a renamed field stops matching its key. LENIENT makes Gson accept input a
                // strict parser would reject, such as unquoted names or single-quoted strings.
                GsonBuilder()
                    .registerTypeAdapter(TimeData::class.java, TimeDataDeserializer())
                    .registerTypeAdapter(NMessage::class.java, NMessageItemDeserializer())
                    .registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory())
                    .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                    .setStrictness(Strictness.LENIENT)
                    .create()
            }
            13 -> {
                // Collects the auth API through the "auth" qualifier, three persisted
                // repositories, the in-memory repository, and use cases for SDK state and socket
                // setup. All of them are resolved eagerly when the authenticator is built, not
                // when it is first invoked.
                HcAuthenticator(
                    api = scope.get<AuthApi>(StringQualifier("auth")),
                    domainRepository = scope.get<DomainRepository>(),
                    customerRepository = scope.get<CustomerRepository>(),
                    secureRepository = scope.get<SecureRepository>(),
                    inMemoryRepository = scope.get<InMemoryRepository>(),
                    hcSetSdkStateUseCase = scope.get<HcSetSdkStateUseCase>(),
                    hcInitSocketRepositoryUseCase = scope.get<HcInitSocketRepositoryUseCase>(),
                    logger = scope.get<HcLogger>(),
                )
            }
            14 -> {
                // This is the only client here given both a TokenInterceptor over the secure
                // repository and an OkHttp Authenticator. OkHttp consults the authenticator when a
                // server answers 401 Unauthorized.
                buildOkHttpClient(
                    scope.get<Cache>(),
                    scope.get<DomainRepository>(),
                    TokenInterceptor(scope.get<SecureRepository>()),
                    scope.get<Authenticator>(),
                )
            }
            15 -> {
                // Receives only the cache. Unlike cases 16 to 18, it gets no domain repository.
                buildDefaultOkHttpClient(
                    scope.get<Cache>(),
                )
            }
            16 -> {
                // Same setup as the plain domain client, plus a registration interceptor applied
                // through the loggingInterceptor slot, as an application interceptor.
                buildDefaultOkHttpClient(
                    scope.get<Cache>(),
                    scope.get<DomainRepository>(),
                    loggingInterceptor = RegistrationInterceptor(scope.get<SecureRepository>()),
                )
            }
            17 -> {
                // Mirrors case 16 but passes KbRegistrationInterceptor into the same
                // loggingInterceptor slot, using the same secure repository.
                buildDefaultOkHttpClient(
                    scope.get<Cache>(),
                    scope.get<DomainRepository>(),
                    loggingInterceptor = KbRegistrationInterceptor(scope.get<SecureRepository>()),
                )
            }
            18 -> {
                // Cache and domain repository only, with no extra interceptor and no
                // authenticator.
                buildDefaultOkHttpClient(
                    scope.get<Cache>(),
                    scope.get<DomainRepository>(),
                )
            }
            19 -> {
                // Cases 19 and 20 both build HcApi against the same base URL. The two instances
                // differ only in their OkHttpClient, "device" versus "organization", and case 11
                // tells them apart by qualifier.
                createRetrofitService(
                    baseUrl = "https://_dps_.synevik.$primaryPackage",
                    gson = scope.get<Gson>(),
                    client = scope.get<OkHttpClient>(StringQualifier("device")),
                    HcApi::class.java,
                )
            }
            20 -> {
                createRetrofitService(
                    baseUrl = "https://_dps_.synevik.$primaryPackage",
                    gson = scope.get<Gson>(),
                    client = scope.get<OkHttpClient>(StringQualifier("organization")),
                    HcApi::class.java,
                )
            }
            21 -> {
                // Android keeps one SharedPreferences instance per file name within a process, and
                // MODE_PRIVATE limits the file to this app. Cases 21 to 24 use four distinct file
                // names, so keys written to one file never clash with another.
                scope.androidContext().getSharedPreferences("hc.sdk.sp", Context.MODE_PRIVATE)
            }
            22 -> {
                scope.androidContext().getSharedPreferences("hc.sdk.settings", Context.MODE_PRIVATE)
            }
            23 -> {
                scope.androidContext().getSharedPreferences("hc.sdk.settings.a", Context.MODE_PRIVATE)
            }
            24 -> {
                scope.androidContext().getSharedPreferences("hc.sdk.client", Context.MODE_PRIVATE)
            }
            25 -> {
                // Cases 25 and 26 both read the "secure" preferences. The secure and domain
                // repositories therefore share one store, and any key name they have in common
                // would overwrite each other's value.
                SpSecureRepository(
                    scope.get<SharedPreferences>(StringQualifier("secure")),
                    scope.get<Gson>(),
                )
            }
            26 -> {
                SpDomainRepository(scope.get<SharedPreferences>(StringQualifier("secure")))
            }
            27 -> {
                // The repositories at 25, 27, 28 and the fallback take Gson along with their
                // preferences, while the domain repository at 26 takes preferences alone.
                SpSettingsRepository(
                    scope.get<SharedPreferences>(StringQualifier("settings")),
                    scope.get<Gson>(),
                )
            }

            28 -> {
                SpCustomerRepository(
                    scope.get<SharedPreferences>(
                        StringQualifier("customer"),
                    ),
                    scope.get<Gson>(),
                )
            }
            else -> {
                // Reached for any index outside 0 to 28. It reads the "advanced" qualified
                // preferences together with Gson.
                SpAdvancedSettingsRepository(
                    scope.get<SharedPreferences>(
                        StringQualifier("advanced"),
                    ),
                    scope.get<Gson>(),
                )
            }
        }
    }
}
