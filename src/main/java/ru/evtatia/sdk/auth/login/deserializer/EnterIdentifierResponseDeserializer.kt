/*
 * Maps an identifier-entry response to its error or success class by checking for an "error" key.
 * The error form is what the identifier command executor inspects for a retryable processing
 * error.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierSuccessResponse

import java.lang.reflect.Type

internal class EnterIdentifierResponseDeserializer : JsonDeserializer<LoginEnterIdentifierResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LoginEnterIdentifierResponse {
        val clazz = when {
            json.asJsonObject.has("error") -> LoginEnterIdentifierErrorResponse::class.java
            else -> LoginEnterIdentifierSuccessResponse::class.java
        }
        // The Gson context binds all fields to the class chosen above.
        return context.deserialize(json, clazz)
    }
}
