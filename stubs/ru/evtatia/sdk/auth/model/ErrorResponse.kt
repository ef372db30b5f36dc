// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.model.ErrorResponse (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.model

sealed class ErrorResponse

class TechnicalErrorResponse(val retryAfter: Int?) : ErrorResponse()

object InvalidTokenErrorResponse : ErrorResponse()

class IllegalParametersErrorResponse(val parameterNames: List<String>?) : ErrorResponse()

class RulesViolationErrorResponse(val rule: String?) : ErrorResponse()
