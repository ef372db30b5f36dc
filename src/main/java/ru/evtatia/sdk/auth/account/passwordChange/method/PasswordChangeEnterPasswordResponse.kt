/*
 * Sealed base for enter-password results; Gson delegates its parsing to
 * EnterPasswordResponseDeserializer, so callers branch on subclasses.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.EnterPasswordResponseDeserializer

@JsonAdapter(EnterPasswordResponseDeserializer::class)
sealed class PasswordChangeEnterPasswordResponse
