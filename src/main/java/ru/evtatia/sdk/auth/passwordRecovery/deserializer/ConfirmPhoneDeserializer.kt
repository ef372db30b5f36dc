/*
 * Reads a confirm-phone response as the error or success subtype of
 * PasswordRecoveryConfirmPhoneResponse. The choice depends on whether the JSON object has an error
 * key, and the chosen class is then deserialized by Gson as usual.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneSuccessResponse

class ConfirmPhoneDeserializer : JsonDeserializer<PasswordRecoveryConfirmPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryConfirmPhoneResponse {
        // The key is only tested for presence, not for its value. A response without it, such as
        // {}, becomes the success class.
        val clazz = if (json.asJsonObject.has("error")) PasswordRecoveryConfirmPhoneErrorResponse::class.java
        else PasswordRecoveryConfirmPhoneSuccessResponse::class.java
        // This call recurses if the selected class is itself registered with this deserializer.
        return context.deserialize(json, clazz)
    }
}
