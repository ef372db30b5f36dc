/*
 * Reads a set-password response as the error or success subtype of
 * PasswordRecoverySetPasswordResponse. The subtype is chosen by testing for an error key, and Gson
 * then fills that concrete class from the same JSON.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordSuccessResponse

class SetPasswordDeserializer : JsonDeserializer<PasswordRecoverySetPasswordResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoverySetPasswordResponse {
        // Only presence is tested, so {"error": null} still yields the error class. A body that is
        // not a JSON object throws at asJsonObject.
        val clazz =
            if (json.asJsonObject.has("error")) PasswordRecoverySetPasswordErrorResponse::class.java
            else PasswordRecoverySetPasswordSuccessResponse::class.java
        // The selected class must not map to this deserializer, or this call would loop.
        return context.deserialize(json, clazz)
    }
}
