package ru.evtatia.sdk.signInApi

import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.receive
import io.ktor.client.features.HttpResponseValidator
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logger
import io.ktor.client.features.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.signInApi.error.InvalidTokenException
import ru.evtatia.sdk.signInApi.error.PermissionErrorException
import ru.evtatia.sdk.signInApi.error.ErrorResponse
import ru.evtatia.sdk.signInApi.error.ProcessingRequestError
import ru.evtatia.sdk.signInApi.error.ProcessingRequestException
import ru.evtatia.sdk.signInApi.error.RuleViolationError
import ru.evtatia.sdk.signInApi.error.RuleViolationException
import ru.evtatia.sdk.signInApi.error.TechnicalErrorException

/**
 * Builds the HTTP client shared by the sign-in API calls, with the JSON body format, default
 * request, status mapping and logging fixed here.
 */
object HttpClientFactory {

    private const val DEFAULT_TIMEOUT_SEC = 30L

    private const val HEADER_X_APPLICATION_USER_AGENT = "X-Application-User-Agent"

    fun createHttpClient(config: SignInSdkConfig): HttpClient =
        HttpClient(
            Platform.createHttpEngine(DEFAULT_TIMEOUT_SEC, config.isDebug)
        ) {
            // Error bodies are decoded in the validator through receive, which depends on the JSON
            // feature installed here.
            setupJson()
            setupDefaultRequest(config)
            setupHttpResponseValidator()
            setupLogging()
        }

    private fun HttpClientConfig<*>.setupDefaultRequest(config: SignInSdkConfig) {
        defaultRequest {
            // the request path is appended to the API base path on the configured host
            url {
                protocol = URLProtocol.HTTPS
                takeFrom(URLBuilder().takeFrom(config.host).apply {
                    // The request's own path is appended after the API prefix, so "/check" becomes
                    // the host's path followed by "/api/yooid/v1/check".
                    encodedPath += "/api/yooid/v1${this@defaultRequest.url.encodedPath}"
                })
            }
            header(
                HttpHeaders.Authorization,
                "Bearer ${config.token}"
            )
            // Optional headers are sent only when set; a null value omits the header.
            config.userAgent?.let { userAgent ->
                header(HttpHeaders.UserAgent, userAgent)
            }
            config.applicationUserAgent?.let { applicationUserAgent ->
                header(HEADER_X_APPLICATION_USER_AGENT, applicationUserAgent)
            }
            config.acceptLanguage?.let { acceptLanguage ->
                header(HttpHeaders.AcceptLanguage, acceptLanguage)
            }
            contentType(ContentType.Application.Json)
        }
    }

    private fun HttpClientConfig<*>.setupHttpResponseValidator() {
        // Turned off so the validator below maps every status itself.
        expectSuccess = false
        HttpResponseValidator {
            validateResponse { response ->
                when (response.status.value) {
                    // Only 200 passes; any other 2xx except 202 ends up as
                    // TechnicalErrorException.
                    200 -> Unit
                    // 202 means the request is still being processed; its body carries the retry
                    // delay.
                    202 -> {
                        throw ProcessingRequestException(
                            response.receive<ErrorResponse<ProcessingRequestError>>().error.retryAfter
                        )
                    }
                    400 -> throw RuleViolationException(
                        response.receive<ErrorResponse<RuleViolationError>>().error.rule
                    )
                    // 401 and 403 are raised without reading the body.
                    401 -> throw InvalidTokenException()
                    403 -> throw PermissionErrorException()
                    else -> throw TechnicalErrorException(response.toString())
                }
            }
        }
    }

    private fun HttpClientConfig<*>.setupJson() {
        install(JsonFeature) {
            serializer = KotlinxSerializer(
                Json {
                    ignoreUnknownKeys = true
                    useAlternativeNames = false
                }
            )
        }
    }

    private fun HttpClientConfig<*>.setupLogging() {
        install(Logging) {
            level = LogLevel.ALL
            logger = object : Logger {
                override fun log(message: String) {
                    Napier.d(message, tag = "HttpClient")
                }
            }
        }
    }
}
