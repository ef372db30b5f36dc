/*
 * Picks the email-resend response class from the raw JSON before binding it through the Gson
 * context, so callers get an error or success subtype.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendSuccessResponse

import java.lang.reflect.Type

internal class ConfirmEmailResendResponseDeserializer : JsonDeserializer<LoginConfirmEmailResendResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LoginConfirmEmailResendResponse {
        val clazz = when {
            // An "error" key selects the error class even when its value is JSON null, and
            // asJsonObject throws if the body is not an object.
            json.asJsonObject.has("error") -> LoginConfirmEmailResendErrorResponse::class.java
            else -> LoginConfirmEmailResendSuccessResponse::class.java
        }
        return context.deserialize(json, clazz)
    }
}
