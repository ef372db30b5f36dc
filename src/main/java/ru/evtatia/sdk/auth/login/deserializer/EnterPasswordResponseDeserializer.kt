/*
 * Splits password-entry responses by shape. An object with an "error" key is bound as the error
 * response and anything else as the success response, with the Gson context doing the binding.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordSuccessResponse

import java.lang.reflect.Type

internal class EnterPasswordResponseDeserializer : JsonDeserializer<LoginEnterPasswordResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LoginEnterPasswordResponse {
        val clazz = when {
            // An empty object {} has no "error" key, so it is bound as a success response.
            json.asJsonObject.has("error") -> LoginEnterPasswordErrorResponse::class.java
            else -> LoginEnterPasswordSuccessResponse::class.java
        }
        return context.deserialize(json, clazz)
    }
}
