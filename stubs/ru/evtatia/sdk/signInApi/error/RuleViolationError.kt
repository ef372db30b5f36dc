// Stand-in for the sign-in SDK's ru.evtatia.sdk.signInApi.error.RuleViolationError (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

@Serializable
class RuleViolationError(val rule: String? = null)
