/*
 * Sealed root of email confirmation resend results; Gson decodes this abstract type through
 * ConfirmEmailResendResponseDeserializer into a subclass.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmEmailResendResponseDeserializer

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(value = ConfirmEmailResendResponseDeserializer::class)
sealed class EmailChangeConfirmEmailResendResponse
