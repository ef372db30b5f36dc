/*
 * Decides whether a reply to resending the email confirmation is an error or a success. The
 * matching EmailChangeConfirmEmailResendResponse subtype is then read from the unchanged JSON by
 * the Gson context.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendSuccessResponse
import java.lang.reflect.Type

internal class ConfirmEmailResendResponseDeserializer : JsonDeserializer<EmailChangeConfirmEmailResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmEmailResendResponse {
        val jsonObject = json.asJsonObject

        // The error key wins whatever it holds, including null. Any object without it, even an
        // empty one, becomes a success response.
        return if (jsonObject.has("error")) {
            context.deserialize(json, EmailChangeConfirmEmailResendErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeConfirmEmailResendSuccessResponse::class.java)
        }
    }
}
