/*
 * Sealed result whose JSON goes through ConfirmPhoneForgotResponseDeserializer to reach its error
 * or success subclass.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.phoneChange.deserializer.ConfirmPhoneForgotResponseDeserializer

@JsonAdapter(ConfirmPhoneForgotResponseDeserializer::class)
sealed class PhoneChangeConfirmPhoneForgotResponse
