/*
 * Sealed base for phone-confirmation results; Gson hands every parse of it to
 * ConfirmPhoneResponseDeserializer, so callers branch on the concrete subclass.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ConfirmPhoneResponseDeserializer

@JsonAdapter(ConfirmPhoneResponseDeserializer::class)
sealed class PasswordChangeConfirmPhoneResponse
