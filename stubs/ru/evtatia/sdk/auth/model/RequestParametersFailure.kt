// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.model.RequestParametersFailure (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.model

class RequestParametersFailure(val message: String? = null) : Failure
