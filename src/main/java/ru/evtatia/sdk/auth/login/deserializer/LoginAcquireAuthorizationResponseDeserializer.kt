/*
 * Selects the authorization-acquire response class from the JSON. It uses the error class when an
 * "error" member exists and the success class otherwise, then has the Gson context deserialize
 * into that class.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationSuccessResponse

import java.lang.reflect.Type

internal class LoginAcquireAuthorizationResponseDeserializer : JsonDeserializer<LoginAcquireAuthorizationResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LoginAcquireAuthorizationResponse {
        val clazz = when {
            // Only the key's presence is checked; the error's contents are left for the error
            // class to bind.
            json.asJsonObject.has("error") -> LoginAcquireAuthorizationErrorResponse::class.java
            else -> LoginAcquireAuthorizationSuccessResponse::class.java
        }
        return context.deserialize(json, clazz)
    }
}
