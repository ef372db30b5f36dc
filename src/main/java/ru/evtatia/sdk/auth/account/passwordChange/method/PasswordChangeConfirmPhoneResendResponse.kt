/*
 * Sealed base for phone-confirmation resend results; Gson delegates its parsing to
 * ConfirmPhoneResendResponseDeserializer, so callers branch on the concrete subclass returned.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ConfirmPhoneResendResponseDeserializer

@JsonAdapter(ConfirmPhoneResendResponseDeserializer::class)
sealed class PasswordChangeConfirmPhoneResendResponse
