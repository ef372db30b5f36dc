/*
 * Tells an error reply from a success reply when the phone confirmation is resent. The Gson
 * context then reads the same JSON into the matching EmailChangeConfirmPhoneResendResponse
 * subtype.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResendSuccessResponse
import java.lang.reflect.Type

internal class ConfirmPhoneResendResponseDeserializer : JsonDeserializer<EmailChangeConfirmPhoneResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmPhoneResendResponse {
        val jsonObject = json.asJsonObject

        // The error key is tested by presence, not value. A body lacking it is always treated as
        // success, even if it carries no useful fields.
        return if (jsonObject.has("error")) {
            context.deserialize(json, EmailChangeConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeConfirmPhoneResendSuccessResponse::class.java)
        }
    }
}
