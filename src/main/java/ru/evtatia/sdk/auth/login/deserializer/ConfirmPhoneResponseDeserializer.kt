/*
 * Decides which phone-confirmation response class the JSON becomes. The presence of an "error" key
 * means the error response, its absence means the success response, and the Gson context then
 * binds the fields.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneSuccessResponse

import java.lang.reflect.Type

internal class ConfirmPhoneResponseDeserializer : JsonDeserializer<LoginConfirmPhoneResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LoginConfirmPhoneResponse {
        val clazz = when {
            json.asJsonObject.has("error") -> LoginConfirmPhoneErrorResponse::class.java
            else -> LoginConfirmPhoneSuccessResponse::class.java
        }
        // asJsonObject above throws if the body is not a JSON object.
        return context.deserialize(json, clazz)
    }
}
