/*
 * Serves as one shared body for many two-argument functions, chosen by the Int selector fixed at
 * construction. Selectors 0, 1 and 2 treat both arguments as UserAddressDetail and return an Int
 * comparison of isDefault in reversed order, for use as a sort comparator. Every other selector
 * treats p1 as a Koin Scope and p2 as a ParametersHolder, the shape of a Koin definition lambda.
 * Those branches resolve one to five dependencies from the scope by type and return a newly built
 * Hc use case. Each invoke builds a new object, and an argument of the wrong type makes the cast
 * throw.
 */
package com.app.foodmandu.util

import com.app.foodmandu.model.UserAddressDetail
import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.use_cases.HcGetAgentsListUseCase
import com.synevik.library.repository.use_cases.HcGetChatsCreationThresholdUseCase
import com.synevik.library.repository.use_cases.HcGetInitDataUseCase
import com.synevik.library.repository.use_cases.HcGetLastChatModelUseCase
import com.synevik.library.repository.use_cases.HcGetLastChatUrlUseCase
import com.synevik.library.repository.use_cases.HcObserveAgentsUseCase
import com.synevik.library.repository.use_cases.HcObserveAllDraftMessagesUseCase
import com.synevik.library.repository.use_cases.HcObserveChatsStateCounterUseCase
import com.synevik.library.repository.use_cases.HcObserveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcObserveSocketEventsUseCase
import com.synevik.library.repository.use_cases.HcSaveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcSaveInitDataUseCase
import com.synevik.library.repository.use_cases.HcSaveLastChatIdUseCase
import com.synevik.library.repository.use_cases.HcSetAutoMessageClickedUseCase
import com.synevik.library.repository.use_cases.HcSetAutoMessageOpenedUseCase
import com.synevik.library.repository.use_cases.HcSetAutoMessageRepliedUseCase
import com.synevik.library.repository.use_cases.HcSetChatVisibleUseCase
import com.synevik.library.repository.use_cases.HcSetCustomerHaveChatsUseCase
import com.synevik.library.repository.use_cases.HcSetManualMessageOpenedUseCase
import com.synevik.library.repository.use_cases.HcSetManualMessageRepliedUseCase
import com.synevik.library.repository.use_cases.HcSetOrganizationOnlineUseCase
import com.synevik.library.repository.use_cases.HcSubscribeOnTypingEventsUseCase
import com.synevik.library.utils.logger.HcLogger

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Several two-argument lambdas share this class; the selector picks which body runs.
class ServiceFactoryFunction(val selector: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The when is an expression, so the chosen branch's value is returned as Any?: an Int for
     * selectors 0 to 2 and a use case otherwise. Callers must cast it back to the type they
     * expect.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (selector) {
            // Comparing p2's value against p1's reverses the natural order, so the larger
            // isDefault comes first. For a Boolean, p1 false and p2 true gives
            // true.compareTo(false) = 1, which places p1 after p2, while equal values give 0. A
            // null argument, or one of another type, fails the cast and throws.
            0 -> ((p2 as UserAddressDetail).isDefault).compareTo((p1 as UserAddressDetail).isDefault)
            // Same body as selector 0, so selectors 0, 1 and 2 all give the same ordering.
            1 -> ((p2 as UserAddressDetail).isDefault).compareTo((p1 as UserAddressDetail).isDefault)
            2 -> ((p2 as UserAddressDetail).isDefault).compareTo((p1 as UserAddressDetail).isDefault)
            // Each Koin branch follows one pattern. It casts p1 to the scope, then calls get with
            // the dependency's class, a null qualifier so the unqualified definition is chosen,
            // and null parameters. get throws if the scope has no matching definition, and the
            // built use case is the branch's result.
            8 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                // Selectors 8, 9, 11, 12 and 13 each build their use case around
                // HcRemoteRepository alone.
                HcSetAutoMessageClickedUseCase(
                    scope.get(HcRemoteRepository::class, null, null))
            }
            9 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                HcSetManualMessageOpenedUseCase(
                    scope.get(HcRemoteRepository::class, null, null))
            }
            10 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                // Takes InMemoryRepository, which selectors 17, 18, 21, 22, 26 and 27 also
                // resolve; whether they get one shared instance depends on how that type is
                // declared in Koin.
                HcSetChatVisibleUseCase(
                    scope.get(InMemoryRepository::class, null, null))
            }
            11 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                HcSetAutoMessageOpenedUseCase(
                    scope.get(HcRemoteRepository::class, null, null))
            }
            12 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                HcSetAutoMessageRepliedUseCase(
                    scope.get(HcRemoteRepository::class, null, null))
            }
            13 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                HcSetManualMessageRepliedUseCase(
                    scope.get(HcRemoteRepository::class, null, null))
            }
            14 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                // Selectors 14, 15 and 16 resolve the interface type DraftMessagesRepositoryI, so
                // the Koin module must register an implementation under that interface rather than
                // only under a concrete class.
                HcSaveDraftMessageUseCase(
                    scope.get(DraftMessagesRepositoryI::class, null, null))
            }
            15 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                HcObserveDraftMessageUseCase(
                    scope.get(DraftMessagesRepositoryI::class, null, null))
            }
            16 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                HcObserveAllDraftMessagesUseCase(
                    scope.get(DraftMessagesRepositoryI::class, null, null))
            }
            17 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                HcObserveChatsStateCounterUseCase(
                    scope.get(InMemoryRepository::class, null, null))
            }
            18 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                HcSetCustomerHaveChatsUseCase(
                    scope.get(InMemoryRepository::class, null, null))
            }
            19 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                // Selectors 19, 20 and 22 all draw on CustomerRepository; this one uses it alone,
                // and the others combine it with further repositories.
                HcSaveLastChatIdUseCase(
                    scope.get(CustomerRepository::class, null, null))
            }
            20 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                HcGetLastChatUrlUseCase(
                    scope.get(CustomerRepository::class, null, null),
                    scope.get(DomainRepository::class, null, null)
                )
            }
            21 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                HcSetOrganizationOnlineUseCase(
                    scope.get(InMemoryRepository::class, null, null))
            }
            22 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                // Three dependencies are resolved in argument order: SecureRepository,
                // CustomerRepository, then InMemoryRepository. If any one is missing, get throws
                // before the use case is built.
                HcGetLastChatModelUseCase(
                    scope.get(SecureRepository::class, null, null),
                    scope.get(CustomerRepository::class, null, null),
                    scope.get(InMemoryRepository::class, null, null)
                )
            }
            23 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                // Resolved in this order before being passed on in the constructor's order
                val secureRepository: SecureRepository = scope.get(SecureRepository::class, null, null)
                val customerRepository: CustomerRepository = scope.get(CustomerRepository::class, null, null)
                val domainRepository: DomainRepository = scope.get(DomainRepository::class, null, null)
                val settingsRepository: SettingsRepository = scope.get(SettingsRepository::class, null, null)
                val logger: HcLogger = scope.get(HcLogger::class, null, null)
                // CustomerRepository, resolved second, is passed fourth, after DomainRepository
                // and SettingsRepository. With five dependencies this is the largest branch, and
                // any missing definition aborts it before construction.
                HcSaveInitDataUseCase(
                    secureRepository,
                    domainRepository,
                    settingsRepository,
                    customerRepository,
                    logger)
            }
            24 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                // Takes only SecureRepository, which selectors 22 and 23 also resolve.
                HcGetInitDataUseCase(
                    scope.get(SecureRepository::class, null, null))
            }
            25 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                // Both SettingsRepository and HcLogger are also resolved by selector 23.
                HcGetChatsCreationThresholdUseCase(
                    scope.get(SettingsRepository::class, null, null),
                    scope.get(HcLogger::class, null, null))
            }
            26 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                // Selectors 26 and 27 take the same single InMemoryRepository dependency but build
                // different use cases.
                HcGetAgentsListUseCase(
                    scope.get(InMemoryRepository::class, null, null))
            }
            27 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                HcObserveAgentsUseCase(
                    scope.get(InMemoryRepository::class, null, null))
            }
            28 -> {
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                // SocketRepository is resolved only by this branch and the fallback below.
                HcObserveSocketEventsUseCase(
                    scope.get(SocketRepository::class, null, null))
            }
            else -> {
                // Every selector outside 0 to 2 and 8 to 28, including negative ones, lands here.
                val scope = (p1 as Scope)
                val params: ParametersHolder = (p2 as ParametersHolder)
                // Because this is the fallback, an unlisted selector raises no error and returns
                // this typing-events use case instead, and it still requires p1 to be a Scope.
                HcSubscribeOnTypingEventsUseCase(
                    scope.get(SocketRepository::class, null, null))
            }
        }
}
