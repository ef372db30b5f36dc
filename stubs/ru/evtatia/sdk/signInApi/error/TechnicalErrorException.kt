// Stand-in for the sign-in SDK's ru.evtatia.sdk.signInApi.error.TechnicalErrorException (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.signInApi.error

class TechnicalErrorException(message: String? = null) : Exception(message)
