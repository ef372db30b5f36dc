/*
 * Sealed root of email confirmation results; Gson decodes this abstract type through
 * ConfirmEmailResponseDeserializer into a subclass.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmEmailResponseDeserializer

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(value = ConfirmEmailResponseDeserializer::class)
sealed class EmailChangeConfirmEmailResponse
