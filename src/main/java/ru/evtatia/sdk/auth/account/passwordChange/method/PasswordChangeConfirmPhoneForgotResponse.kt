/*
 * Sealed reply type whose Gson parsing is delegated to ConfirmPhoneForgotResponseDeserializer
 * rather than reflective field mapping.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ConfirmPhoneForgotResponseDeserializer

@JsonAdapter(ConfirmPhoneForgotResponseDeserializer::class)
sealed class PasswordChangeConfirmPhoneForgotResponse
