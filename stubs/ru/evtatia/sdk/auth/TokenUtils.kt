// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.TokenUtils (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.crypt.ApiKeyProviderImpl
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

object TokenUtils {

    // No API key comes with the stand-in: no token header can be made, so no request is sent.
    fun generateTokenHeader(
        apiKeyProvider: ApiKeyProviderImpl,
        clientAppParams: ClientAppParams,
        serverTimeRepository: ServerTimeRepository
    ): String = throw UnsupportedOperationException("not available")
}
