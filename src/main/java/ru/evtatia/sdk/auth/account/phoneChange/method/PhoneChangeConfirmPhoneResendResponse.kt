/*
 * Sealed result whose JSON is routed through ConfirmPhoneResendResponseDeserializer to its error
 * or success subclass.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.phoneChange.deserializer.ConfirmPhoneResendResponseDeserializer

@JsonAdapter(ConfirmPhoneResendResponseDeserializer::class)
sealed class PhoneChangeConfirmPhoneResendResponse
