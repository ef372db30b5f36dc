/*
 * Maps a reply to the email-confirmation step onto an error or success
 * EmailChangeConfirmEmailResponse. It checks for an error key and then lets the Gson context read
 * the whole object as the chosen class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailSuccessResponse
import java.lang.reflect.Type

internal class ConfirmEmailResponseDeserializer : JsonDeserializer<EmailChangeConfirmEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmEmailResponse {
        val jsonObject = json.asJsonObject

        // An empty object {} has no error key, so it is read as a success response with whatever
        // defaults that class gives.
        return if (jsonObject.has("error")) {
            context.deserialize(json, EmailChangeConfirmEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeConfirmEmailSuccessResponse::class.java)
        }
    }
}
