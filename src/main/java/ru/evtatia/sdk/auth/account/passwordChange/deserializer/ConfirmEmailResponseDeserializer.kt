/*
 * Splits the PasswordChangeConfirmEmail reply into its error or success class by checking for an
 * "error" key. Gson then populates whichever class was chosen.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailSuccessResponse
import java.lang.reflect.Type

class ConfirmEmailResponseDeserializer : JsonDeserializer<PasswordChangeConfirmEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmEmailResponse {

        // Throws if the reply is a JSON array or primitive instead of an object.
        val jsonObject = json.asJsonObject
        // Presence alone decides the class, so {"error": null} maps to the error class and
        // {"code": 1} maps to the success class.
        val clazz =
            if (jsonObject.has("error"))
                PasswordChangeConfirmEmailErrorResponse::class.java
            else
                PasswordChangeConfirmEmailSuccessResponse::class.java
        // Gson deserializes the concrete class picked above; that class must not lead back here.
        return context.deserialize<PasswordChangeConfirmEmailResponse>(json, clazz)
    }
}
