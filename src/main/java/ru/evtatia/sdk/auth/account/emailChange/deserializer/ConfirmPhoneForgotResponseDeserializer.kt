/*
 * Routes the reply to a forgotten phone-confirmation request to its error or success class under
 * EmailChangeConfirmPhoneForgotResponse. The chosen class then reads the original JSON through the
 * Gson context.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneForgotErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneForgotResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneForgotSuccessResponse
import java.lang.reflect.Type

internal class ConfirmPhoneForgotResponseDeserializer : JsonDeserializer<EmailChangeConfirmPhoneForgotResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmPhoneForgotResponse {
        val jsonObject = json.asJsonObject

        // Key presence alone decides the branch: "error": null still picks the error class.
        // Success fields in the same object are then ignored unless the error class declares them.
        return if (jsonObject.has("error")) {
            context.deserialize(json, EmailChangeConfirmPhoneForgotErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeConfirmPhoneForgotSuccessResponse::class.java)
        }
    }
}
