/*
 * Routes a phone-resend response to its error class when the JSON object carries an "error" key,
 * and otherwise to the success class. It then lets the Gson context fill in the fields.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendSuccessResponse

import java.lang.reflect.Type

internal class ConfirmPhoneResendResponseDeserializer: JsonDeserializer<LoginConfirmPhoneResendResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LoginConfirmPhoneResendResponse {
        val clazz = when {
            // An "error" member set to JSON null still counts as present and picks this branch.
            json.asJsonObject.has("error") -> LoginConfirmPhoneResendErrorResponse::class.java
            else -> LoginConfirmPhoneResendSuccessResponse::class.java
        }
        return context.deserialize(json, clazz)
    }
}
