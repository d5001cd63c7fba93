// Stand-in for the chat SDK (not served): OkHttp interceptors and authenticator of the chat clients.
// No chat server exists: the interceptors pass requests on unchanged and the authenticator never
// retries.
package com.synevik.library.repository.remote.interceptors

import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.use_cases.HcInitSocketRepositoryUseCase
import com.synevik.library.repository.use_cases.HcSetSdkStateUseCase
import com.synevik.library.utils.logger.HcLogger
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class ErrorHandlerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class HostSelectionInterceptor(private val domainRepository: DomainRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class TokenInterceptor(private val secureRepository: SecureRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class RegistrationInterceptor(private val secureRepository: SecureRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class KbRegistrationInterceptor(private val secureRepository: SecureRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class HcAuthenticator(
    private val api: AuthApi,
    private val domainRepository: DomainRepository,
    private val customerRepository: CustomerRepository,
    private val secureRepository: SecureRepository,
    private val inMemoryRepository: InMemoryRepository,
    private val hcSetSdkStateUseCase: HcSetSdkStateUseCase,
    private val hcInitSocketRepositoryUseCase: HcInitSocketRepositoryUseCase,
    private val logger: HcLogger
) : Authenticator {
    /** null: OkHttp gives up on the 401 instead of retrying. */
    override fun authenticate(route: Route?, response: Response): Request? = null
}
