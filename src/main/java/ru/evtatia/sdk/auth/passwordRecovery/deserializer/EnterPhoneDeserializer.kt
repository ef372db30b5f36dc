/*
 * Reads an enter-phone response as the error or success subtype of
 * PasswordRecoveryEnterPhoneResponse. The error key picks the subtype, and Gson then fills that
 * class from the unchanged JSON.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneSuccessResponse

class EnterPhoneDeserializer : JsonDeserializer<PasswordRecoveryEnterPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryEnterPhoneResponse {
        // Any error member, null included, gives the error class. Without one, the object is
        // treated as success.
        val clazz = if (json.asJsonObject.has("error")) PasswordRecoveryEnterPhoneErrorResponse::class.java
        else PasswordRecoveryEnterPhoneSuccessResponse::class.java
        // If the chosen class were bound to this deserializer too, this delegation would loop.
        return context.deserialize(json, clazz)
    }
}
