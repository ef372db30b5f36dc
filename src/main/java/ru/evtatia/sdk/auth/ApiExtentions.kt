/*
 * Turns Retrofit responses and thrown exceptions into Result, so callers get a Failure value
 * instead of an exception. parseResponse handles an error status by reading the error body with
 * the shared gson into an ErrorResponse, then maps that with ErrorResponse.toFailure. Exceptions
 * from the network, or from blocks run through execute, are mapped by Exception.toFailure. Any
 * case these do not recognise becomes TechnicalFailure.
 */
package ru.evtatia.sdk.auth

import retrofit2.Response
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import ru.evtatia.sdk.auth.model.ErrorResponse
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.IllegalParametersErrorResponse
import ru.evtatia.sdk.auth.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.model.InvalidTokenErrorResponse
import ru.evtatia.sdk.auth.model.InvalidTokenFailure
import ru.evtatia.sdk.auth.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.model.ProcessingRequestFailure
import ru.evtatia.sdk.auth.model.RulesViolationErrorResponse
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.auth.model.TechnicalErrorResponse
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.model.UpdateRequireFailure
import ru.evtatia.sdk.auth.model.toRuleViolationType
import ru.evtatia.sdk.signInApi.error.InvalidTokenException
import ru.evtatia.sdk.signInApi.error.PermissionErrorException
import ru.evtatia.sdk.signInApi.error.ProcessingRequestException
import ru.evtatia.sdk.signInApi.error.RuleViolationException
import ru.evtatia.sdk.signInApi.error.TechnicalErrorException

/**
 * A 2xx status with a null body is a TechnicalFailure, and so is an error status with no error
 * body. Any exception while reading or parsing, such as malformed JSON, is caught here. Such an
 * exception is neither a network type nor an SDK type, so it also ends as TechnicalFailure.
 */
internal fun <T : Any> Response<T>.parseResponse(): Result<T> = try {
    if (isSuccessful) body()?.let {
        Result.Success(it)
    } ?: Result.Fail(TechnicalFailure())
    else errorBody()?.string()?.let { parseError(it) } ?: Result.Fail(TechnicalFailure())
} catch (ex: Exception) {
    Result.Fail(ex.toFailure())
}

/**
 * Gson reads this through the registered ErrorResponseDeserializer, so the JSON content decides
 * which ErrorResponse subtype reaches toFailure.
 */
private fun parseError(json: String) = gson.fromJson(json, ErrorResponse::class.java).toFailure().let { Result.Fail(it) }

/**
 * A rules violation with no rule cannot be reported as one, so it falls back to TechnicalFailure.
 * Only technical errors carry retryAfter over.
 */
internal fun ErrorResponse.toFailure() = when (this) {
    is TechnicalErrorResponse -> TechnicalFailure(retryAfter)
    is InvalidTokenErrorResponse -> InvalidTokenFailure
    is IllegalParametersErrorResponse -> IllegalParametersFailure(parameterNames)
    is RulesViolationErrorResponse -> rule?.let { RulesViolationFailure(it) } ?: TechnicalFailure()
}

/**
 * Any Exception the block throws becomes Result.Fail through Exception.toFailure. Results the
 * block returns, Fail included, pass through unchanged.
 */
internal suspend fun <T : Any> execute(block: suspend () -> Result<T>): Result<T> = try {
    block()
} catch (ex: Exception) {
    Result.Fail(ex.toFailure())
}

/**
 * The four network exception types share one branch and keep the exception message. For example, a
 * SocketTimeoutException with message "timeout" gives NetworkConnectionFailure("timeout").
 * PermissionErrorException maps to the same failure as an invalid token.
 */
fun Exception.toFailure(): Failure = when (this) {
    is SocketException,
    is SocketTimeoutException,
    is InterruptedIOException,
    is UnknownHostException -> NetworkConnectionFailure(message)
    is UpdateRequiredException -> UpdateRequireFailure
    is ProcessingRequestException -> ProcessingRequestFailure(retryAfter)
    is PermissionErrorException,
    is InvalidTokenException -> InvalidTokenFailure
    is TechnicalErrorException -> TechnicalFailure()
    is RuleViolationException -> RulesViolationFailure(rule.toRuleViolationType())
    else -> TechnicalFailure()
}
