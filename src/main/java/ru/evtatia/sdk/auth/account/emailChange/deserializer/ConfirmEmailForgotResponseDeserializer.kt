/*
 * Splits the reply to a forgotten email-confirmation request into its error or success class, both
 * typed as EmailChangeConfirmEmailForgotResponse. The chosen class then reads the same JSON
 * through the Gson context.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailForgotErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailForgotResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailForgotSuccessResponse
import java.lang.reflect.Type

internal class ConfirmEmailForgotResponseDeserializer : JsonDeserializer<EmailChangeConfirmEmailForgotResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmEmailForgotResponse {
        val jsonObject = json.asJsonObject

        // Only the presence of the key matters: even "error": null selects the error class. A
        // non-object payload throws before this point.
        return if (jsonObject.has("error")) {
            context.deserialize(json, EmailChangeConfirmEmailForgotErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeConfirmEmailForgotSuccessResponse::class.java)
        }
    }
}
