/*
 * Reads a confirm-email response as one of two PasswordRecoveryConfirmEmailResponse subtypes. The
 * subtype is chosen by whether the JSON object has an error key, and Gson then fills the chosen
 * concrete class.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailSuccessResponse

class ConfirmEmailDeserializer : JsonDeserializer<PasswordRecoveryConfirmEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryConfirmEmailResponse {
        // Only the key's presence counts, so {"error": null} still picks the error class. A body
        // that is not a JSON object makes asJsonObject throw.
        val clazz =
            if (json.asJsonObject.has("error")) PasswordRecoveryConfirmEmailErrorResponse::class.java else PasswordRecoveryConfirmEmailSuccessResponse::class.java
        // The concrete class must not be bound to this deserializer as well, or this call would
        // recurse.
        return context.deserialize(json, clazz)
    }
}
