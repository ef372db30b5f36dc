/*
 * Routes the PasswordChangeSetPassword reply to its error or success class by checking whether the
 * JSON object has an "error" key. Gson then fills the selected class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordSuccessResponse
import java.lang.reflect.Type

internal class SetPasswordResponseDeserializer : JsonDeserializer<PasswordChangeSetPasswordResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeSetPasswordResponse {

        // Throws if the reply is a JSON array or primitive rather than an object.
        val jsonObject = json.asJsonObject
        // Presence alone decides the class: {"error": null} picks the error class, and {} picks
        // the success class.
        val clazz =
            if (jsonObject.has("error"))
                PasswordChangeSetPasswordErrorResponse::class.java
            else
                PasswordChangeSetPasswordSuccessResponse::class.java
        // Gson deserializes the chosen concrete class; mapping that class back to this
        // deserializer would make the call recurse.
        return context.deserialize<PasswordChangeSetPasswordResponse>(json, clazz)
    }
}
