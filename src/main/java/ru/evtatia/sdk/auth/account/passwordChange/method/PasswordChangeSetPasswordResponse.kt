/*
 * Sealed base for set-password results; Gson delegates its parsing to
 * SetPasswordResponseDeserializer, so callers branch on subclasses.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.SetPasswordResponseDeserializer

@JsonAdapter(SetPasswordResponseDeserializer::class)
sealed class PasswordChangeSetPasswordResponse
