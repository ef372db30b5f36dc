/*
 * Turns the reply to the phone-confirmation step into an error or success
 * EmailChangeConfirmPhoneResponse. The presence of an error key makes the choice, and the Gson
 * context reads the full object as that class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneSuccessResponse
import java.lang.reflect.Type

internal class ConfirmPhoneResponseDeserializer : JsonDeserializer<EmailChangeConfirmPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmPhoneResponse {
        val jsonObject = json.asJsonObject

        // {"error": null} still counts as an error, while {} counts as a success, because only the
        // key's existence is checked.
        return if (jsonObject.has("error")) {
            context.deserialize(json, EmailChangeConfirmPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeConfirmPhoneSuccessResponse::class.java)
        }
    }
}
