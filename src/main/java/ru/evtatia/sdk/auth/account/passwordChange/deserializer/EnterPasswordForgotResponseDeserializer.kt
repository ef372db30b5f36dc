/*
 * Selects the class for the PasswordChangeEnterPasswordForgot reply. When the JSON object holds an
 * "error" key it becomes the error class; otherwise it becomes the success class. Gson then
 * populates the class chosen.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordForgotErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordForgotResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordForgotSuccessResponse
import java.lang.reflect.Type

internal class EnterPasswordForgotResponseDeserializer : JsonDeserializer<PasswordChangeEnterPasswordForgotResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeEnterPasswordForgotResponse {

        val jsonObject = json.asJsonObject
        // Only the key's presence is checked, so {"error": null} still selects the error class,
        // and any object without it, even {}, is read as the success class.
        val clazz =
            if (jsonObject.has("error"))
                PasswordChangeEnterPasswordForgotErrorResponse::class.java
            else
                PasswordChangeEnterPasswordForgotSuccessResponse::class.java
        // Gson deserializes the concrete class with that class's own adapter. If that class were
        // also mapped to this deserializer, the call would recurse.
        return context.deserialize<PasswordChangeEnterPasswordForgotResponse>(json, clazz)
    }
}
