/*
 * Decodes the PasswordChangeConfirmEmailResend reply by checking the JSON object for an "error"
 * member, choosing the error or success class from that, and handing the object back to Gson to
 * fill that class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResendResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResendSuccessResponse
import java.lang.reflect.Type

internal class ConfirmEmailResendResponseDeserializer : JsonDeserializer<PasswordChangeConfirmEmailResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmEmailResendResponse {

        val jsonObject = json.asJsonObject
        // The value under "error" is never inspected. {"error": null} gives the error class, and
        // an object without that member gives the success class.
        val clazz =
            if (jsonObject.has("error"))
                PasswordChangeConfirmEmailResendErrorResponse::class.java
            else
                PasswordChangeConfirmEmailResendSuccessResponse::class.java
        // Gson fills the chosen concrete class with its own adapter. That class must not resolve
        // to this deserializer again, or the call would recurse.
        return context.deserialize<PasswordChangeConfirmEmailResendResponse>(json, clazz)
    }
}
