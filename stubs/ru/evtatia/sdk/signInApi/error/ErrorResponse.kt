// Stand-in for the sign-in SDK's ru.evtatia.sdk.signInApi.error.ErrorResponse (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

@Serializable
class ErrorResponse<T>(val error: T)
