/*
 * Reads a resend-confirm-email response as the error or success subtype of
 * PasswordRecoveryConfirmEmailResendResponse. A single key check picks the subtype, and Gson's
 * normal handling of that class builds the result.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendSuccessResponse

class ConfirmEmailResendDeserializer : JsonDeserializer<PasswordRecoveryConfirmEmailResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryConfirmEmailResendResponse {
        // Any error member, whatever its value, selects the error class. For example, {"error":
        // {}} and {"error": null} both go there. A non-object body throws here.
        val clazz =
            if (json.asJsonObject.has("error")) PasswordRecoveryConfirmEmailResendErrorResponse::class.java
            else PasswordRecoveryConfirmEmailResendSuccessResponse::class.java
        // The chosen class is passed back to the context, so it must not map to this deserializer
        // again.
        return context.deserialize(json, clazz)
    }
}
