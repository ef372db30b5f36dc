// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.model.TechnicalFailure (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.model

class TechnicalFailure(val retryAfter: Int? = null) : Failure
