/*
 * Chooses between the email-confirmation error and success classes by checking whether the JSON
 * object has an "error" member. It then delegates field binding to the Gson context.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailSuccessResponse

import java.lang.reflect.Type

class ConfirmEmailResponseDeserializer : JsonDeserializer<LoginConfirmEmailResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LoginConfirmEmailResponse {
        val clazz = when {
            json.asJsonObject.has("error") -> LoginConfirmEmailErrorResponse::class.java
            else -> LoginConfirmEmailSuccessResponse::class.java
        }
        // The whole object, "error" included, is bound to the chosen class.
        return context.deserialize(json, clazz)
    }
}
