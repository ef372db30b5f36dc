// Stand-in for the sign-in SDK's ru.evtatia.sdk.signInApi.Platform (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.signInApi

import io.ktor.client.engine.HttpClientEngine

internal object Platform {

    // No HTTP engine comes with the stand-in: building the sign-in client fails, so no request is sent.
    fun createHttpEngine(timeoutSec: Long, isDebug: Boolean): HttpClientEngine =
        throw UnsupportedOperationException("not available")

    fun initLogger() = Unit
}
