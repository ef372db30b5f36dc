/*
 * Sealed root of forgot-phone confirmation results; Gson decodes this abstract type through
 * ConfirmPhoneForgotResponseDeserializer into a subclass.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmPhoneForgotResponseDeserializer

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(value = ConfirmPhoneForgotResponseDeserializer::class)
sealed class EmailChangeConfirmPhoneForgotResponse
