/*
 * Picks the OAuth-code response class by looking for an "error" key in the JSON object. It then
 * binds the full object to the error or success class through the Gson context.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeSuccessResponse

import java.lang.reflect.Type

internal class LoginEnterOauthCodeResponseDeserializer : JsonDeserializer<LoginEnterOauthCodeResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LoginEnterOauthCodeResponse {
        val clazz = when {
            // The key's value is never examined, so even a null error chooses this class.
            json.asJsonObject.has("error") -> LoginEnterOauthCodeErrorResponse::class.java
            else -> LoginEnterOauthCodeSuccessResponse::class.java
        }
        return context.deserialize(json, clazz)
    }
}
