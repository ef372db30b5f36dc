/*
 * Chooses between the error and success forms of PhoneChangeConfirmPhoneResendResponse before any
 * field is read. It checks the top-level object for an "error" member and hands the unchanged
 * element to the context as the chosen subclass.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendSuccessResponse

class ConfirmPhoneResendResponseDeserializer : JsonDeserializer<PhoneChangeConfirmPhoneResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeConfirmPhoneResendResponse {
        // has() tests the key, not its value, so an "error" member holding null or an empty object
        // still yields the error subclass; every object without it goes to success.
        val isError = json.asJsonObject.has("error")
        val type = if (isError) {
            PhoneChangeConfirmPhoneResendErrorResponse::class.java
        } else {
            PhoneChangeConfirmPhoneResendSuccessResponse::class.java
        }
        return context.deserialize(json, type)
    }
}
