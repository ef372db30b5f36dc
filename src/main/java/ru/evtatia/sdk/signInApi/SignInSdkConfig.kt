package ru.evtatia.sdk.signInApi

/**
 * Configuration for Sign in SDK.
 *
 * @property host base host data for requests
 * @property token authorization token for API methods
 * @property isDebug flag for enable sdk debug logs
 * @property userAgent header user-agent for related request
 * @property applicationUserAgent application header user-agent
 * for related request
 * @property acceptLanguage header language-code for related request
 */
data class SignInSdkConfig(
        val host: String,
        val token: String,
        val isDebug: Boolean,
        val userAgent: String? = null,
        val applicationUserAgent: String? = null,
        val acceptLanguage: String? = null
)
