// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.model.toFailure on a ProcessError (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.model

// The process errors are not told apart: each becomes a plain TechnicalFailure.
fun ProcessError.toFailure(): Failure = TechnicalFailure()
