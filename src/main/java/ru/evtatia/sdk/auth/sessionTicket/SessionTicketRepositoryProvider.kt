/*
 * Builds a SessionTicketRepository from an Android context and app parameters; one API client
 * serves both the core API, used for server time, and the session ticket API.
 */
package ru.evtatia.sdk.auth.sessionTicket

import android.content.Context
import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.TokenUtils
import ru.evtatia.sdk.auth.core.CoreApiRepositoryImpl
import ru.evtatia.sdk.auth.crypt.ApiKeyProviderImpl
import ru.evtatia.sdk.auth.createApiClient
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepositoryImpl

internal object SessionTicketRepositoryProvider {

    fun create(
        context: Context,
        clientAppParams: ClientAppParams,
        baseUrl: String? = null,
        isDebugMode: Boolean,
        applicationUserAgent: String? = null
    ): SessionTicketRepository {
        // isDebugMode turns on logging here and also sets the ApiKeyProviderImpl mode below.
        val apiClient = context.createApiClient(
            baseUrl = baseUrl,
            isLoggingEnabled = isDebugMode,
            applicationUserAgent = applicationUserAgent
        )
        // Built once and shared by every header the lambda produces.
        val serverTimeRepository = ServerTimeRepositoryImpl(CoreApiRepositoryImpl(apiClient.coreApi))
        return SessionTicketRepositoryImpl(
            apiClient.sessionTicketApi,
            {
                // Runs per request, creating a new ApiKeyProviderImpl each time and passing it
                // with the client params and server time repository to build the Authorization
                // value.
                TokenUtils.generateTokenHeader(
                    ApiKeyProviderImpl(isDebugMode),
                    clientAppParams,
                    serverTimeRepository
                )
            }
        )
    }
}
