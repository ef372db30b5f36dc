/*
 * Lets Gson pick the concrete choose-account response class. A body with an "error" key becomes
 * the error response and any other object becomes the success response, and then the context binds
 * the same JSON to that class.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ru.evtatia.sdk.auth.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountSuccessResponse

import java.lang.reflect.Type

internal class ChooseAccountResponseDeserializer : JsonDeserializer<LoginChooseAccountResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LoginChooseAccountResponse {
        val clazz = when {
            // Only the key's presence counts, not its value.
            json.asJsonObject.has("error") -> LoginChooseAccountErrorResponse::class.java
            else -> LoginChooseAccountSuccessResponse::class.java
        }
        return context.deserialize(json, clazz)
    }
}
