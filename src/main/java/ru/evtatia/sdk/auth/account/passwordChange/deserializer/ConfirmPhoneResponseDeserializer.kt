/*
 * Reads the PasswordChangeConfirmPhone reply as its error class when the JSON object has an
 * "error" key, and as its success class otherwise.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneSuccessResponse
import java.lang.reflect.Type

class ConfirmPhoneResponseDeserializer : JsonDeserializer<PasswordChangeConfirmPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmPhoneResponse {

        // asJsonObject throws for an array or primitive reply, so only objects are accepted here.
        val jsonObject = json.asJsonObject
        // Presence alone decides the class: {"error": null} gives the error class, and {"phone":
        // "x"} gives the success class.
        val clazz =
            if (jsonObject.has("error"))
                PasswordChangeConfirmPhoneErrorResponse::class.java
            else
                PasswordChangeConfirmPhoneSuccessResponse::class.java
        // Gson fills the chosen concrete class; that class must not resolve to this deserializer
        // again.
        return context.deserialize<PasswordChangeConfirmPhoneResponse>(json, clazz)
    }
}
