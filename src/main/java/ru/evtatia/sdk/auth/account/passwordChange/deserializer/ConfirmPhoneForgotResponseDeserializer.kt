/*
 * Chooses how the PasswordChangeConfirmPhoneForgot reply is read. An object containing an "error"
 * key becomes the error class and anything else becomes the success class, which Gson then fills
 * field by field.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneForgotErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneForgotResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneForgotSuccessResponse
import java.lang.reflect.Type

internal class ConfirmPhoneForgotResponseDeserializer : JsonDeserializer<PasswordChangeConfirmPhoneForgotResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmPhoneForgotResponse {

        val jsonObject = json.asJsonObject
        // The test is key presence, not the value: {"error": null} selects the error class, while
        // a reply lacking the key, even {}, selects the success class.
        val clazz =
            if (jsonObject.has("error"))
                PasswordChangeConfirmPhoneForgotErrorResponse::class.java
            else
                PasswordChangeConfirmPhoneForgotSuccessResponse::class.java
        // The concrete class is passed in so that Gson uses that class's own adapter. If this
        // deserializer were mapped to it as well, the call would recurse.
        return context.deserialize<PasswordChangeConfirmPhoneForgotResponse>(json, clazz)
    }
}
