// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.createApiClient on a Context (outside code that can't be had): builds the client as createApiClient(context, ...) does.
package ru.evtatia.sdk.auth

import android.content.Context

internal fun Context.createApiClient(
    baseUrl: String? = null,
    isLoggingEnabled: Boolean,
    applicationUserAgent: String? = null
): ApiClient = createApiClient(this, baseUrl, isLoggingEnabled, applicationUserAgent)
