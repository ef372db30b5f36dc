/*
 * Picks the error or success form of the reply to the password-entry step, both as
 * EmailChangeEnterPasswordResponse. The Gson context then reads the unchanged JSON into that
 * class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordSuccessResponse
import java.lang.reflect.Type

internal class EnterPasswordResponseDeserializer : JsonDeserializer<EmailChangeEnterPasswordResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeEnterPasswordResponse {
        val jsonObject = json.asJsonObject

        // Whatever value the error key holds, its presence alone selects the error class. A
        // payload that is not an object has already thrown above.
        return if (jsonObject.has("error")) {
            context.deserialize(json, EmailChangeEnterPasswordErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeEnterPasswordSuccessResponse::class.java)
        }
    }
}
