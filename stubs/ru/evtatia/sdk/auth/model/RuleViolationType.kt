// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.model.toRuleViolationType (outside code that can't be had).
package ru.evtatia.sdk.auth.model

// The rule name is kept as the server sends it.
fun String?.toRuleViolationType(): String? = this
