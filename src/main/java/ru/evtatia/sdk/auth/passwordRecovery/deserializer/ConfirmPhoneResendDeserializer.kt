/*
 * Reads a resend-confirm-phone response as PasswordRecoveryConfirmPhoneResendResponse by choosing
 * its error or success subtype from one key check. It then hands the same JSON to Gson for that
 * concrete class.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendSuccessResponse

class ConfirmPhoneResendDeserializer : JsonDeserializer<PasswordRecoveryConfirmPhoneResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryConfirmPhoneResendResponse {
        // Presence of the error member decides alone, even if it holds null. A body that is an
        // array or a primitive makes asJsonObject throw instead.
        val clazz =
            if (json.asJsonObject.has("error")) PasswordRecoveryConfirmPhoneResendErrorResponse::class.java
            else PasswordRecoveryConfirmPhoneResendSuccessResponse::class.java
        // The concrete class is deserialized through the context, so it must not route back here.
        return context.deserialize(json, clazz)
    }
}
