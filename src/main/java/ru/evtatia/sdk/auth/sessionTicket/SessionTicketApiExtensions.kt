/*
 * Turns a Retrofit response from the session ticket endpoints into the SDK's Result: a 2xx with a
 * body becomes Success, and every other outcome becomes Fail, with the failure type chosen by
 * status code and error body.
 */
package ru.evtatia.sdk.auth.sessionTicket

import retrofit2.Response
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.getGson
import ru.evtatia.sdk.auth.model.ErrorResponse
import ru.evtatia.sdk.auth.model.RequestParametersFailure
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.toFailure
import java.net.HttpURLConnection

internal fun <T : Any> Response<T>.parseSessionTicketResponse(): Result<T> {
    return try {
        if (isSuccessful) {
            body()?.let {
                Result.Success(it)
            } ?: Result.Fail(TechnicalFailure())
        } else {
            // A 400 keeps the raw error body text unparsed, inside RequestParametersFailure.
            if (code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                Result.Fail(RequestParametersFailure(errorBody()?.string()))
            } else {
                // Other error statuses, such as a 401 with a JSON body, go through Gson into
                // ErrorResponse; a missing error body gives TechnicalFailure.
                errorBody()?.let { responseBody ->
                    parseError(responseBody.string())
                }
                    ?: Result.Fail(TechnicalFailure())
            }
        }
    } catch (e: Exception) {
        // Also catches body-reading and JSON parse errors thrown by parseError.
        Result.Fail(e.toFailure())
    }
}

private fun parseError(json: String): Result.Fail {
    val error = getGson().fromJson(json, ErrorResponse::class.java).toFailure()
    return Result.Fail(error)
}
