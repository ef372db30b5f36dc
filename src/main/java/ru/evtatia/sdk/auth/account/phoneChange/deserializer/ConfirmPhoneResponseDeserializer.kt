/*
 * Resolves a PhoneChangeConfirmPhoneResponse into its error or success subclass. It looks only at
 * whether the top-level JSON object has an "error" member, then lets the context deserialize the
 * same element as that subclass.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneSuccessResponse

class ConfirmPhoneResponseDeserializer : JsonDeserializer<PhoneChangeConfirmPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeConfirmPhoneResponse {
        // For example, {"process": {...}} lacks "error" and becomes
        // PhoneChangeConfirmPhoneSuccessResponse, while any body with an "error" member becomes
        // the error form.
        val isError = json.asJsonObject.has("error")
        val type = if (isError) {
            PhoneChangeConfirmPhoneErrorResponse::class.java
        } else {
            PhoneChangeConfirmPhoneSuccessResponse::class.java
        }
        return context.deserialize(json, type)
    }
}
