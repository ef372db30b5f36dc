/*
 * Reads the PasswordChangeEnterPassword reply as its error class when the object contains an
 * "error" key, and as its success class when it does not.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordSuccessResponse
import java.lang.reflect.Type

class EnterPasswordResponseDeserializer : JsonDeserializer<PasswordChangeEnterPasswordResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeEnterPasswordResponse {

        // Throws if the reply is not a JSON object.
        val jsonObject = json.asJsonObject
        // The value under "error" is ignored: {"error": null} leads to the error class, and
        // {"step": 1} leads to the success class.
        val clazz =
            if (jsonObject.has("error"))
                PasswordChangeEnterPasswordErrorResponse::class.java
            else
                PasswordChangeEnterPasswordSuccessResponse::class.java
        // Gson fills the concrete class picked above; that class must not lead back into this
        // deserializer.
        return context.deserialize<PasswordChangeEnterPasswordResponse>(json, clazz)
    }
}
