/*
 * Builds the shared Gson setup and a factory that joins it with an HTTP client into an ApiClient.
 */
package ru.evtatia.sdk.auth

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.deserializer.ErrorResponseDeserializer
import ru.evtatia.sdk.auth.deserializer.OffsetDateTimeDeserializer
import ru.evtatia.sdk.auth.deserializer.ProcessErrorDeserializer
import ru.evtatia.sdk.auth.model.ErrorResponse
import ru.evtatia.sdk.auth.model.ProcessError
import ru.evtatia.sdk.auth.net.createHttpClient

/**
 * ApiClient and parseError in ApiExtentions both use this one instance, so response bodies and
 * error bodies go through the same custom deserializers for dates, process errors and error
 * responses.
 */
internal val gson: Gson = GsonBuilder().apply {
    registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeDeserializer())
    registerTypeAdapter(ProcessError::class.java, ProcessErrorDeserializer())
    registerTypeAdapter(ErrorResponse::class.java, ErrorResponseDeserializer())
}.create()

/**
 * applicationUserAgent and isDebugMode go only to createHttpClient. baseUrl goes to ApiClient
 * unchanged, even when null, along with the shared gson.
 */
internal fun createApiClient(
    context: Context,
    baseUrl: String?,
    isDebugMode: Boolean,
    applicationUserAgent: String? = null
) = createHttpClient(context, applicationUserAgent, isDebugMode).let {
    ApiClient(it, baseUrl, gson)
}
