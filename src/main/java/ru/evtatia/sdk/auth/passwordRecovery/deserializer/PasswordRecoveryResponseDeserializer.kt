/*
 * Reads every PasswordRecoveryResponse as PasswordRecoverySuccessResponse. Unlike the sibling
 * deserializers, it does not check for an error key, so the JSON content never changes the chosen
 * class.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySuccessResponse

class PasswordRecoveryResponseDeserializer : JsonDeserializer<PasswordRecoveryResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryResponse {
        // The success class must not be registered with this deserializer, or this delegation
        // would recurse.
        return context.deserialize(json, PasswordRecoverySuccessResponse::class.java)
    }
}
