/*
 * Picks the error or success response class for the PasswordChangeConfirmEmailForgot call, based
 * only on whether the JSON object has an "error" key, and then lets Gson fill in the chosen class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailForgotErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailForgotResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailForgotSuccessResponse
import java.lang.reflect.Type

internal class ConfirmEmailForgotResponseDeserializer : JsonDeserializer<PasswordChangeConfirmEmailForgotResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmEmailForgotResponse {

        val jsonObject = json.asJsonObject
        // Only the key's presence matters: {"error": null} still picks the error class, and any
        // object without the key, even {}, becomes the success class.
        val clazz =
            if (jsonObject.has("error"))
                PasswordChangeConfirmEmailForgotErrorResponse::class.java
            else
                PasswordChangeConfirmEmailForgotSuccessResponse::class.java
        // The concrete class is passed in so that Gson builds it with its own adapter. If that
        // class were also mapped to this deserializer, the call would recurse.
        return context.deserialize<PasswordChangeConfirmEmailForgotResponse>(json, clazz)
    }
}
