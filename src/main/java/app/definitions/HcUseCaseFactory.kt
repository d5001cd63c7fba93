/*
 * Builds use-case objects for a Koin container: the number given at construction selects one
 * branch of a when expression, and that branch resolves the constructor arguments from the
 * supplied scope and calls the constructor. The parameters holder is never read, so each object is
 * built only from what the scope holds. Several branches resolve other use cases from the same
 * scope, such as the knowledge-base locale, SDK config, user model, device data and auth use
 * cases, so those must be resolvable there first. Numbers 0 to 27 each map to one class, and every
 * other value falls to the last branch.
 */
package app.definitions

import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.use_cases.HcAuthUseCase
import com.synevik.library.repository.use_cases.HcDisconnectSocketUseCase
import com.synevik.library.repository.use_cases.HcEndChatUseCase
import com.synevik.library.repository.use_cases.HcGetAgentUseCase
import com.synevik.library.repository.use_cases.HcGetArticlePreviewUseCase
import com.synevik.library.repository.use_cases.HcGetKbArticleUseCase
import com.synevik.library.repository.use_cases.HcGetKbCategoriesUseCase
import com.synevik.library.repository.use_cases.HcGetKbCategoryUseCase
import com.synevik.library.repository.use_cases.HcGetKbConfigUseCase
import com.synevik.library.repository.use_cases.HcGetKbLocaleUseCase
import com.synevik.library.repository.use_cases.HcGetKbPrimaryLocaleUseCase
import com.synevik.library.repository.use_cases.HcGetSdkConfigUseCase
import com.synevik.library.repository.use_cases.HcGetUserDeviceDataUseCase
import com.synevik.library.repository.use_cases.HcGetUserModelUseCase
import com.synevik.library.repository.use_cases.HcInitSocketRepositoryUseCase
import com.synevik.library.repository.use_cases.HcLoadChatUseCase
import com.synevik.library.repository.use_cases.HcObserveSdkStateUseCase
import com.synevik.library.repository.use_cases.HcParseUrlUseCase
import com.synevik.library.repository.use_cases.HcRateArticleUseCase
import com.synevik.library.repository.use_cases.HcRateChatUseCase
import com.synevik.library.repository.use_cases.HcSaveOptionsUseCase
import com.synevik.library.repository.use_cases.HcSaveScreenTagUseCase
import com.synevik.library.repository.use_cases.HcSearchKbUseCase
import com.synevik.library.repository.use_cases.HcSendCustomerEventUseCase
import com.synevik.library.repository.use_cases.HcSetChatReadStateUseCase
import com.synevik.library.repository.use_cases.HcSetChatVisibilityUseCase
import com.synevik.library.repository.use_cases.HcSetKbLocaleUseCase
import com.synevik.library.repository.use_cases.HcSetManualMessageClickedUseCase
import com.synevik.library.repository.use_cases.HcSignInKbUseCase
import com.synevik.library.repository.use_cases.HcUpdateArticleViewersUseCase
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import com.synevik.library.utils.logger.HcLogger

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definitions for the use cases, the one built chosen by type
class HcUseCaseFactory(val type: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Returns Any, so the caller has to cast the result to the class the chosen number builds;
     * each invoke call constructs a new object rather than returning an earlier one.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (type) {
        0 -> HcObserveSdkStateUseCase(scope.get<InMemoryRepository>())

        // The search use case takes the locale use case along with the remote repository; if that
        // locale use case is itself built here, it is type 5 and needs only the settings
        // repository.
        1 -> {
            val repository = scope.get<HcRemoteRepository>()
            val localeUseCase = scope.get<HcGetKbLocaleUseCase>()
            HcSearchKbUseCase(repository, localeUseCase)
        }

        // Dependencies are resolved locale first here, but the constructor still receives the
        // repository first, as in types 1 and 3.
        2 -> {
            val localeUseCase = scope.get<HcGetKbLocaleUseCase>()
            val repository = scope.get<HcRemoteRepository>()
            HcGetKbCategoriesUseCase(repository, localeUseCase)
        }

        3 -> {
            val localeUseCase = scope.get<HcGetKbLocaleUseCase>()
            val repository = scope.get<HcRemoteRepository>()
            HcGetKbCategoryUseCase(repository, localeUseCase)
        }

        4 -> HcGetKbConfigUseCase(
            scope.get<HcRemoteRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<HcGetKbLocaleUseCase>()
        )

        // Types 5, 6 and 7 each need only the settings repository, so they can be built without
        // any remote repository being resolvable.
        5 -> HcGetKbLocaleUseCase(scope.get<SettingsRepository>())

        6 -> HcGetKbPrimaryLocaleUseCase(scope.get<SettingsRepository>())

        7 -> HcSetKbLocaleUseCase(scope.get<SettingsRepository>())

        8 -> HcSignInKbUseCase(scope.get<HcRemoteRepository>(), scope.get<SecureRepository>())

        // The user update use case needs eight collaborators, three of them other use cases; the
        // device data one is type 20 of this factory, which in turn needs the Android context and
        // three more dependencies.
        9 -> HcUpdateUserUseCase(
            scope.get<CustomerRepository>(),
            scope.get<HcStorageRepository>(),
            scope.get<InMemoryRepository>(),
            scope.get<HcGetUserModelUseCase>(),
            scope.get<HcRemoteRepository>(),
            scope.get<HcGetUserDeviceDataUseCase>(),
            scope.get<HcAuthUseCase>(),
            scope.get<HcLogger>()
        )

        10 -> HcGetKbArticleUseCase(
            scope.get<HcRemoteRepository>(),
            scope.get<HcStorageRepository>(),
            scope.get<HcGetKbLocaleUseCase>()
        )

        11 -> HcGetSdkConfigUseCase(scope.get<SettingsRepository>(), scope.get<InMemoryRepository>())

        12 -> HcInitSocketRepositoryUseCase(scope.get<SocketRepository>())

        // androidContext() only works if the Android context was supplied when the container
        // started; otherwise resolving this type fails, as do types 20 and 21.
        13 -> HcGetAgentUseCase(scope.androidContext(), scope.get<InMemoryRepository>())

        14 -> HcDisconnectSocketUseCase(scope.get<SocketRepository>())

        15 -> HcLoadChatUseCase(scope.get<HcRemoteRepository>(), scope.get<NChatDataToChatInfoMapper>())

        16 -> HcSetChatVisibilityUseCase(scope.get<InMemoryRepository>())

        // Article preview depends on two use cases that this factory can also build as types 5 and
        // 11, so building it reaches the settings and in-memory repositories through them.
        17 -> HcGetArticlePreviewUseCase(
            scope.get<HcGetKbLocaleUseCase>(),
            scope.get<HcGetSdkConfigUseCase>(),
            scope.get<HcRemoteRepository>()
        )

        18 -> HcParseUrlUseCase(scope.get<HcRemoteRepository>())

        // Types 19 and 22 resolve the same three repositories, remote first, yet both constructors
        // take them in storage, remote, customer order.
        19 -> {
            val remoteRepository = scope.get<HcRemoteRepository>()
            val storageRepository = scope.get<HcStorageRepository>()
            val customerRepository = scope.get<CustomerRepository>()
            HcRateArticleUseCase(
                storageRepository,
                remoteRepository,
                customerRepository
            )
        }

        20 -> HcGetUserDeviceDataUseCase(
            scope.androidContext(),
            scope.get<CustomerRepository>(),
            scope.get<SecureRepository>(),
            scope.get<HcLogger>()
        )

        // The Android context is passed first, and the secure repository goes before the in-memory
        // one even though it is resolved after it.
        21 -> {
            val context = scope.androidContext()
            val settingsRepository = scope.get<SettingsRepository>()
            val inMemoryRepository = scope.get<InMemoryRepository>()
            val secureRepository = scope.get<SecureRepository>()
            HcSaveOptionsUseCase(
                context,
                settingsRepository,
                secureRepository,
                inMemoryRepository
            )
        }

        22 -> {
            val remoteRepository = scope.get<HcRemoteRepository>()
            val storageRepository = scope.get<HcStorageRepository>()
            val customerRepository = scope.get<CustomerRepository>()
            HcUpdateArticleViewersUseCase(
                storageRepository,
                remoteRepository,
                customerRepository
            )
        }

        23 -> HcSaveScreenTagUseCase(scope.get<CustomerRepository>())

        24 -> HcSendCustomerEventUseCase(scope.get<CustomerRepository>(), scope.get<HcRemoteRepository>())

        25 -> HcEndChatUseCase(scope.get<HcRemoteRepository>())

        // Types 25, 26 and 27 each wrap only the remote repository.
        26 -> HcRateChatUseCase(scope.get<HcRemoteRepository>())
        27 -> HcSetChatReadStateUseCase(scope.get<HcRemoteRepository>())
        else -> HcSetManualMessageClickedUseCase(scope.get<HcRemoteRepository>())
    }
}
