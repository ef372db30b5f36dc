/*
 * Reads the reply to setting the new email as an error or success EmailChangeSetEmailResponse. It
 * picks the class by looking for an error key, and the Gson context then reads the whole object.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailSuccessResponse
import java.lang.reflect.Type

internal class SetEmailResponseDeserializer : JsonDeserializer<EmailChangeSetEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeSetEmailResponse {
        val jsonObject = json.asJsonObject

        // Even "error": null leads here, and a body with no error key, even an empty one, becomes
        // a success response.
        return if (jsonObject.has("error")) {
            context.deserialize(json, EmailChangeSetEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeSetEmailSuccessResponse::class.java)
        }
    }
}
