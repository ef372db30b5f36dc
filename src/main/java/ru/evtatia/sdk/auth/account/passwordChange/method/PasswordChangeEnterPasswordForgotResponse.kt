/*
 * Sealed base for forgot-password results; Gson delegates its parsing to
 * EnterPasswordForgotResponseDeserializer, so callers branch on the concrete subclass returned.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.EnterPasswordForgotResponseDeserializer

@JsonAdapter(EnterPasswordForgotResponseDeserializer::class)
sealed class PasswordChangeEnterPasswordForgotResponse
