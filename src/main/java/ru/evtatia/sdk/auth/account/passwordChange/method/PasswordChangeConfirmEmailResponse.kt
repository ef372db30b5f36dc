/*
 * Sealed reply type whose Gson parsing is delegated to ConfirmEmailResponseDeserializer rather
 * than reflective field mapping.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ConfirmEmailResponseDeserializer

@JsonAdapter(ConfirmEmailResponseDeserializer::class)
sealed class PasswordChangeConfirmEmailResponse
