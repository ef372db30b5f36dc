/*
 * Picks the concrete PhoneChangeConfirmPhoneForgotResponse from the shape of the JSON object. An
 * object with an "error" key becomes the error response and any other object the success response.
 * The context then fills the chosen class from the same element.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneForgotErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneForgotResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneForgotSuccessResponse

class ConfirmPhoneForgotResponseDeserializer : JsonDeserializer<PhoneChangeConfirmPhoneForgotResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeConfirmPhoneForgotResponse {
        // Only the key's presence counts, so {"error": null} still selects the error class, and a
        // body with neither "error" nor "process" is read as a success.
        val isError = json.asJsonObject.has("error")
        val type = if (isError) {
            PhoneChangeConfirmPhoneForgotErrorResponse::class.java
        } else {
            PhoneChangeConfirmPhoneForgotSuccessResponse::class.java
        }
        return context.deserialize(json, type)
    }
}
